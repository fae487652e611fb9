/*
 * Checks ABTextUtil's helpers under Robolectric, without the server: a gzip round trip, a gzip
 * stream cut after its header starts, a long UTF-8 stream whose three-byte characters cross read
 * boundaries, one ImageSpan per regex match, and size spans that end at the given end.
 */
package com.teltebex.lili.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;

import com.teltebex.lili.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/**
 * ABTextUtil's helpers for text that comes as bytes (gzip, streams) and for spans.
 */
@RunWith(RobolectricTestRunner.class)
public class ABTextUtilTest {

    @Test
    public void uncompressReadsWhatCompressWrote() throws Exception {
        assertEquals("coach 13800000000", ABTextUtil.uncompress(ABTextUtil.compress("coach 13800000000")));
    }

    @Test
    public void aBrokenGzipStreamGivesTheTextReadSoFar() throws Exception {
        // Only the two gzip magic bytes and one more, so the header is cut short and the text read
        // so far is empty.
        byte[] broken = {0x1f, (byte) 0x8b, 0};
        assertEquals("", ABTextUtil.inputStream2StringFromGZIP(new ByteArrayInputStream(broken)));
    }

    @Test
    public void aCharacterAcrossTwoReadsStaysWhole() throws Exception {
        // 2 ASCII bytes and 2000 three-byte characters make 6002 bytes. The stream needs several
        // reads, and the leading two bytes shift the characters off the read boundaries.
        String text = "ab" + "教".repeat(2000);
        assertEquals(text, ABTextUtil.inputStream2String(new ByteArrayInputStream(text.getBytes("UTF-8"))));
    }

    @Test
    public void eachMatchGetsTheImage() {
        // The brackets are escaped, so the pattern matches "[ok]" literally, twice.
        SpannableString text = ABTextUtil.replaceImageSpan("[ok] and [ok]", "\\[ok\\]", new ColorDrawable());
        assertEquals(2, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void sizeSpansEndAtTheGivenEnd() {
        // Spans the 5 characters "12.50" of "12.50元" at 30 px. The dip variant uses 15 and must
        // also end at 5, before the yuan character.
        SpannableString px = ABTextUtil.getSizeSpanUsePx(App.getInstance(), "12.50元", 0, 5, 30);
        assertEquals(5, px.getSpanEnd(px.getSpans(0, 6, AbsoluteSizeSpan.class)[0]));
        SpannableString dip = ABTextUtil.getSizeSpanUseDip(App.getInstance(), "12.50元", 0, 5, 15);
        assertEquals(5, dip.getSpanEnd(dip.getSpans(0, 6, AbsoluteSizeSpan.class)[0]));
    }
}
