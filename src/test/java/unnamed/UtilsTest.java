package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** The rules the app's callers rest on: timestamp text, digests, checks, versions, pinyin keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    private static long seconds(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so every value is a whole minute. Calendar
        // months start at 0, hence month - 1; for example seconds(2015, 3, 9, 0, 0) is 9 March.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis() / 1000L;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Built from the same whole-minute seconds, so "now" matches the timestamps exactly, in
        // the default time zone.
        c.setTimeInMillis(seconds(year, month, day, hour, minute) * 1000L);
        return c;
    }

    @Test
    public void timestampTextFollowsHowFarBackTheTimeLies() {
        // One minute past midnight, so 23:59 the day before is only two minutes back yet falls on
        // another day.
        Calendar now = at(2015, 3, 9, 0, 1);
        // Same calendar day, also for a time a little in the future (clock skew).
        assertEquals("00:00", TimeFormatter.of(seconds(2015, 3, 9, 0, 0)).format(now));
        assertEquals("00:03", TimeFormatter.of(seconds(2015, 3, 9, 0, 3)).format(now));
        // Two minutes back across midnight is yesterday, not today.
        String yesterday = TimeFormatter.of(seconds(2015, 3, 8, 23, 59)).format(now);
        assertTrue(yesterday, yesterday.endsWith(" 23:59"));
        assertTrue(yesterday, yesterday.toLowerCase().startsWith("yesterday"));
        // Earlier this year: zero-padded month and day with the time.
        assertEquals("03-07 09:05", TimeFormatter.of(seconds(2015, 3, 7, 9, 5)).format(now));
        assertEquals("01-01 00:00", TimeFormatter.of(seconds(2015, 1, 1, 0, 0)).format(now));
        // An earlier year: the date alone.
        assertEquals("2014-12-31", TimeFormatter.of(seconds(2014, 12, 31, 23, 59)).format(now));
    }

    @Test
    public void calendarFieldsAreLocalWithOneBasedMonth() {
        TimeFormatter t = TimeFormatter.of(seconds(2015, 1, 31, 23, 7));
        assertEquals(2015, t.getYear());
        assertEquals(1, t.getMonth());
        assertEquals(31, t.getDay());
        assertEquals(23, t.getHour());
        assertEquals(7, t.getMinute());
        long nowSeconds = System.currentTimeMillis() / 1000L;
        assertTrue(TimeFormatter.of(nowSeconds).isToday());
        // Two days either way stays off today whatever time the test runs.
        assertFalse(TimeFormatter.of(nowSeconds - 2 * 86400L).isToday());
        assertFalse(TimeFormatter.of(nowSeconds + 2 * 86400L).isToday());
    }

    @Test
    public void md5IsLowercaseHexOfUtf8AndKeepsLeadingZeros() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.digest(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.digest("abc"));
        // The digest is of the UTF-8 bytes.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.digest("中文"));
        // This digest starts with a zero byte, which must still give two hex digits, "00".
        assertEquals("004b48bfe0bfc6f9364ee7d8ca407b88", Md5Util.digest("key273"));

        File file = File.createTempFile("md5", ".bin");
        FileOutputStream out = new FileOutputStream(file);
        // More than one read buffer, so the digest must cover every chunk.
        byte[] chunk = "abc".getBytes("UTF-8");
        StringBuilder text = new StringBuilder();
        // 5000 × 3 = 15000 bytes, more than one read buffer.
        for (int i = 0; i < 5000; i++) {
            out.write(chunk);
            text.append("abc");
        }
        out.close();
        assertEquals(Md5Util.digest(text.toString()), Md5Util.getFileMd5(file));
        file.delete();
        // A missing file gives null rather than throwing.
        assertEquals(null, Md5Util.getFileMd5(file));
    }

    @Test
    public void checksThrowOnlyWhenTheConditionFails() {
        Preconditions.check(true);
        Preconditions.checkArgument(true);
        try {
            Preconditions.check(false);
            fail("check(false) must throw");
        } catch (IllegalStateException expected) {
        }
        try {
            Preconditions.checkArgument(false);
            fail("checkArgument(false) must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void versionsCompareByMajorThenMinorThenBuild() {
        VersionInfo v120 = version(1, 2, 0);
        VersionInfo v119 = version(1, 1, 9);
        VersionInfo v201 = version(2, 0, 1);
        assertTrue(v120.isNewerThan(v119));
        assertFalse(v119.isNewerThan(v120));
        assertTrue(v201.isNewerThan(v120));
        // Equal versions are not newer, but are "not newer".
        assertFalse(v120.isNewerThan(version(1, 2, 0)));
        assertTrue(v120.isNotNewerThan(version(1, 2, 0)));
        assertFalse(v201.isNotNewerThan(v120));
        assertEquals(version(1, 2, 0), v120);
        assertEquals("2.0.1", v201.toString());
    }

    private static VersionInfo version(int major, int minor, int build) {
        VersionInfo v = new VersionInfo();
        v.major = major;
        v.minor = minor;
        v.build = build;
        return v;
    }

    @Test
    public void localContactsDifferBySetContent() {
        Preconditions.LocalContact a = contact("Ann", 1, "13800000000");
        Preconditions.LocalContact sameAsA = contact("Ann", 1, "13800000000");
        Preconditions.LocalContact b = contact("Bob", 2, null);
        assertEquals(a, sameAsA);
        assertEquals(a.hashCode(), sameAsA.hashCode());
        // sameAsA drops out because it equals a, though it is another object; only b is new.
        Preconditions.LocalContact[] added = ArrayUtils.difference(new Preconditions.LocalContact[0],
                new Preconditions.LocalContact[]{sameAsA, b}, new Preconditions.LocalContact[]{a});
        assertArrayEquals(new Preconditions.LocalContact[]{b}, added);
    }

    private static Preconditions.LocalContact contact(String name, int key, String extra) {
        Preconditions.LocalContact c = new Preconditions.LocalContact();
        c.name = name;
        c.key = key;
        c.extra = extra;
        return c;
    }

    @Test
    public void pinyinGivesSortableLatinKeys() {
        assertEquals("zhangsan", PinyinUtil.toPinyin("张三"));
        assertEquals("Tom lee", PinyinUtil.toPinyin("Tom lee"));
        // Only Chinese characters are converted; Latin letters keep their case, and punctuation is
        // kept as well.
        assertEquals("Ann-wang", PinyinUtil.toPinyin("Ann-王"));
    }

    @Test
    public void rc4MatchesKnownVectorAndEachDirectionKeepsItsStream() {
        byte[] data = "Plaintext".getBytes();
        new ByteCipher("Key".getBytes()).process(data);
        // The widely used RC4 vector for key "Key" and "Plaintext"; process encrypts the array in
        // place.
        assertArrayEquals(new byte[]{(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                (byte) 0xAF, 0x0A, (byte) 0xD3}, data);

        DualCipher sender = new DualCipher("secret".getBytes());
        DualCipher receiver = new DualCipher("secret".getBytes());
        // Each side's stream runs on across calls, so the receiver must decrypt messages in the
        // order they were sent.
        for (String message : new String[]{"first", "second message"}) {
            byte[] wire = sender.encrypt(message.getBytes());
            assertEquals(message, new String(receiver.decrypt(wire)));
        }
    }
}
