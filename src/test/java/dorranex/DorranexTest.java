/*
 * Checks small shared helpers: packing a command and a function number into one int, XML escaping
 * and literal replacement, the XML parameters of the digitmap calls, AES text round trips and
 * conversion of pixel ints to bytes.
 */
package dorranex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.huawei.utils.BitmapUtil;
import com.huawei.utils.DataEncryption;

@RunWith(RobolectricTestRunner.class)
public class DorranexTest {
    @Test
    public void idJoinsCommandAndFunctionAndSplitsBack() {
        // The command sits in the high 16 bits and the function in the low 16, so 5 and 3 give
        // 0x00050003.
        int id = Common.makeId(5, 3);
        assertEquals(0x00050003, id);
        assertEquals(5, Common.getComId(id));
        assertEquals(3, Common.getFunId(id));
        // each part keeps its low 16 bits, and a command with the top bit set comes back unsigned
        int wide = Common.makeId(0x1ABCD, 0x2F00D);
        assertEquals(0xABCD, Common.getComId(wide));
        assertEquals(0xF00D, Common.getFunId(wide));
    }

    @Test
    public void textIsEscapedForXmlAndReplacedLiterally() {
        // An ampersand is escaped even when it already begins an entity, so "&amp;" becomes
        // "&amp;amp;".
        assertEquals("&lt;a t=&quot;x&quot;&gt;Tom&apos;s &amp;amp;&lt;/a&gt;",
                FastComFuncParam.encodeString("<a t=\"x\">Tom's &amp;</a>"));
        assertEquals("", FastComFuncParam.encodeString(null));
        // The dot is taken literally; read as a pattern it would match every character and give
        // "-----".
        assertEquals("1-2-3", FastComFuncParam.replaceString("1.2.3", ".", "-"));
        assertNull(FastComFuncParam.replaceString(null, ".", "-"));
    }

    @Test
    public void digitmapParametersAreXml() {
        // Tags are joined by CRLF and the digitmap text is escaped like encodeString.
        assertEquals("<comfunc>\r\n<type>1</type>\r\n<digitmap>[1-9]x&lt;#&gt;</digitmap>\r\n</comfunc>",
                FastComFuncParam.digitmapCreateParam(1, "[1-9]x<#>"));
        assertEquals("<comfunc>\r\n<handle>7</handle>\r\n<inputnum>123#</inputnum>\r\n</comfunc>",
                FastComFuncParam.digitmapMatchParam(7, "123#"));
        assertEquals("<comfunc>\r\n<handle>7</handle>\r\n</comfunc>", FastComFuncParam.digitmapDestroyParam(7));
    }

    @Test
    public void aesTextRoundTripsAndIsNeverLeftPlainWhenItCannotBeEncrypted() {
        String sealed = DataEncryption.aesEncrypt("key", "secret");
        assertNotEquals("secret", sealed);
        assertEquals("secret", DataEncryption.aesUnEncrypt("key", sealed));
        assertNotEquals("secret", DataEncryption.aesEncrypt("", "secret"));
    }

    @Test
    public void bitmapPixelsBecomeBgrBytesInOrder() {
        // Each pixel 0xRRGGBB gives the bytes B, G, R, so 0x010203 becomes 3, 2, 1 and a 2×2 image
        // yields 12 bytes.
        byte[] bgr = BitmapUtil.bmp2ARGB8888(new int[] {0x010203, 0x040506, 0x070809, 0x0A0B0C}, 2, 2);
        assertArrayEquals(new byte[] {3, 2, 1, 6, 5, 4, 9, 8, 7, 12, 11, 10}, bgr);
    }
}
