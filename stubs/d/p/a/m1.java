package d.p.a;

/**
 * Stand-in for the web view wrapper's WebViewClient: pages open inside the same web view.
 */
public class m1 extends android.webkit.WebViewClient {
}
