package app.util4;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server time stamps and response bodies that the survey history and eSIM tasks read. */
@RunWith(RobolectricTestRunner.class)
public class EventConverterTest {

    @Test
    public void serverTimeBecomesTwelveHourClock() {
        assertEquals("01/02/2024 01:05:09PM", EventConverter.formatTimestampAmPm("2024-01-02T13:05:09.000Z"));
        assertEquals("01/02/2024 12:05:09AM", EventConverter.formatTimestampAmPm("2024-01-02T00:05:09.000Z"));
        assertEquals("yesterday-ish", EventConverter.formatTimestampAmPm("yesterday-ish"));
    }

    @Test
    public void streamIsReadWholeWithoutLineBreaks() {
        assertEquals("{\"a\":1}{\"b\":2}",
                EventConverter.readStream(new ByteArrayInputStream("{\"a\":1}\n{\"b\":2}\n".getBytes())));
    }
}
