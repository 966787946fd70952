/*
 * Tracks activities in push order, newest on top, through one instance held by the nested Holder
 * class. The finish methods call finish() on the chosen activities and drop them from the stack:
 * the oldest activity of a class, everything above the topmost activity of a class, or all of
 * them. Class checks compare exact runtime classes, so subclasses do not match.
 */
package app.data;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public Stack<Activity> activities = new Stack<>();

    public ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return ActivityStack.Holder.getInstance();
    }

    /**
     * Null and duplicates are ignored, so each activity appears at most once.
     */
    public void push(Activity activity) {
        if (activities != null && activity != null) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void remove(Activity activity) {
        if (activities != null && activity != null) {
            activities.remove(activity);
        }
    }

    public Activity peekTop() {
        if (activities == null) {
            return null;
        }

        if (activities.isEmpty()) {
            return null;
        } else {
            return activities.lastElement();
        }
    }

    public void finishActivity(Activity activity) {
        if (activities == null || activity == null) {
            return;
        }

        // The activity is finished even if it was never pushed.
        activities.remove(activity);
        activity.finish();
    }

    public void finishFirstOf(Class<?> className) {
        if (activities == null) {
            return;
        }

        for (Activity activity : activities) {
            // Searching from the bottom finishes only the oldest instance of the class, and the
            // loop breaks right after the removal so iteration does not continue over the changed
            // stack.
            if (activity.getClass().equals(className)) {
                finishActivity(activity);
                break;
            }
        }
    }

    public boolean containsActivity(Class<?> className) {
        if (activities == null) {
            return false;
        }

        for (Activity activity : activities) {
            if (activity.getClass().equals(className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks down from the top, collecting activities until it reaches the topmost one whose class
     * equals className; that one and everything below it stay. Example: with stack A, B, C, D and
     * className B, D and C are finished. If nothing matches, every activity is finished.
     */
    public void finishAbove(Class<?> className) {
        if (activities == null) {
            return;
        }

        Stack<Activity> aboveActivities = new Stack<>();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(className)) {
                break;
            }

            aboveActivities.add(activities.get(i));
        }

        finishActivities(aboveActivities);
    }

    public boolean isEmpty() {
        return activities == null || activities.isEmpty();
    }

    public void finishAll() {
        finishActivities(activities);
    }

    /**
     * The parameter shadows the field: it lists what to finish, while this.activities is the stack
     * they are removed from afterwards.
     */
    private void finishActivities(Stack<Activity> activities) {
        if (this.activities == null) {
            return;
        }

        if (activities == null) {
            return;
        }

        for (Activity activity : activities) {
            activity.finish();
        }

        this.activities.removeAll(activities);
    }

    public static class Holder {
        public static ActivityStack instance = new ActivityStack();

        public static ActivityStack getInstance() {
            return instance;
        }
    }

}
