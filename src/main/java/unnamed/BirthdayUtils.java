/*
 * Converts birthdays between year-month-day text and three ints: formatBirthday pads month and
 * day, and parseBirthday reads such text back into an array.
 */
package unnamed;

public class BirthdayUtils {
    public BirthdayUtils() {

    }

    /*
     * 解析生日，将生日的年月日依次放入ymd数组中
     */
    public static boolean parseBirthday(String birthday, int[] ymd) {
        if(ymd.length != 3) {
            Logger.e("resolveBirthday", "parameter ymd size must be 3");
            return false;
        }
        // Exactly three dash-separated parts are needed, so "2000-1-5" gives {2000, 1, 5}.
        String[] elements = birthday.split("-");
        if(elements.length != 3) {
            Logger.e("resolveBirthday", "format error:parameter birthday must be format:Y-M-D");
            return false;
        }

        // Parts are parsed one at a time, so if a later part is not a number, the earlier slots of
        // ymd already hold new values when false is returned.
        try {
            for(int i=0; i<3; i++) {
                ymd[i] = Integer.valueOf(elements[i]);
            }
        }catch (Exception e) {
            Logger.e("resolveBirthday", "format error:parameter birthday must be format:Y-M-D");
            return false;
        }

        return true;
    }

    /*
     * 将生日的年月日作为参数格式化字符串，固定格式为Y-M-D
     */
    public static String formatBirthday(int year, int month, int day) {
        // (2000, 1, 5) becomes "2000-01-05": month and day get two digits, the year gets no
        // padding.
        return String.format("%1$d-%2$02d-%3$02d", year, month, day);
    }
}
