/*
 * Converts Chinese text to pinyin with pinyin4j, giving either the full spelling or one letter per
 * character. Both forms share one output format that is set up once in a static block.
 */
package app.data;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j): lower case, no tones, the first reading of each character; characters
 * that are not Chinese are kept as they are.
 */
public class PinyinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼: 果皮 → guopi
     */
    public static String getPinyin(String text) {
        return convert(text, false);
    }

    /**
     * 首字母缩写: 果皮 → gp
     */
    public static String getAbbreviation(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean initialsOnly) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters with no reading, such as Latin letters or digits, are kept unchanged. For
            // example, "A果" gives "Aguo" in full and "Ag" as initials. A character with several
            // readings uses only the first one.
            String pinyin = readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
            // Initials take just the first letter, so zh, ch and sh shrink to z, c and s. For
            // example, 纸 gives "z".
            result.append(initialsOnly ? pinyin.substring(0, 1) : pinyin);
        }
        return result.toString();
    }
}
