/*
 * Converts JSON strings to java.util.Date and back for the JSON binding layer. The factory in b
 * returns a new adapter only when the requested raw type is exactly Date. Reading tries each
 * stored DateFormat in list order. If every one fails, it parses the text by hand as ISO 8601.
 * Writing always uses the first stored format. Both directions lock on the adapter, because
 * DateFormat objects hold mutable parse state and one adapter's list is shared by all its calls.
 */
package com.google.gson.internal.bind;

import com.bumptech.glide.k_2;
import com.google.gson.i_2;
import com.google.gson.internal.h_2;
import com.google.gson.o_2;
import com.google.gson.p_2;

import dates.Iso8601Parser;
import jsonio.JsonInput;
import jsonio.JsonOutput;
import typeinfo.TypeDescriptor;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends o_2 {

    /**
     * Compares the raw type by identity, so subclasses of Date get null here and are left to other
     * factories.
     */
    public static final p_2 b = new p_2() {
        @Override
        public final o_2 a(i_2 gson, TypeDescriptor type) {
            return type.rawType == Date.class ? new DateTypeAdapter() : null;
        }
    };

    /**
     * Formats tried in order when reading. Index 0, the US-locale default date-time style, is also
     * the only one used for writing, so written text does not change with the device locale.
     */
    public final ArrayList a = new ArrayList();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        a.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, locale));
        // The default-locale format is added only when the default locale differs from US, which
        // avoids trying an identical format twice.
        if (!Locale.getDefault().equals(locale)) {
            a.add(
                    DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        // The explicit US pattern is appended last, and only when h_2.a is at least 9.
        if (h_2.a >= 9) {
            a.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
        }
    }

    /**
     * Returns null for a JSON null. Otherwise it returns the first successful parse among the
     * formats, then the ISO fallback. When all of them fail, it throws k_2, which carries the raw
     * string and a ParseException.
     */
    @Override
    public final Object b(JsonInput in) throws IOException {
        // Token kind 9 is a JSON null
        if (in.peekKind() == 9) {
            // The null token must be consumed so the reader moves past it before the method
            // returns.
            in.skipNull();
            return null;
        }
        String s = in.readString();
        // One lock covers the format loop and the ISO fallback, so a concurrent writer cannot use
        // a format mid-parse.
        synchronized (this) {
            for (DateFormat dateFormat : (ArrayList<DateFormat>) a) {
                try {
                    // The first format that parses wins. A ParseException just moves on to the
                    // next format. DateFormat.parse(String) may stop early and ignore text after a
                    // valid prefix.
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
            // Fall back to ISO 8601: yyyy[-]MM[-]dd[THH[:]mm[[:]ss[.SSS]]] followed by a time zone
            ParsePosition position = new ParsePosition(0);
            // The position starts at 0 and is advanced only on success. A failure therefore always
            // reports error offset 0 in the ParseException.
            try {
                int offset = position.getIndex();

                // Fixed widths are used: four year digits, then two for the month and two for the
                // day, each optionally preceded by '-'. With dashes, the year covers indexes 0 to
                // 3, the dash moves offset to 5, the month covers 5 and 6, and the day covers 8
                // and 9. Without dashes the day covers 6 and 7.
                int year = Iso8601Parser.parseInt(offset, offset += 4, s);
                if (Iso8601Parser.checkOffset(s, offset, '-')) {
                    offset += 1;
                }
                int month = Iso8601Parser.parseInt(offset, offset += 2, s);
                if (Iso8601Parser.checkOffset(s, offset, '-')) {
                    offset += 1;
                }
                int day = Iso8601Parser.parseInt(offset, offset += 2, s);

                int hour = 0;
                int minutes = 0;
                int seconds = 0;
                int milliseconds = 0;

                boolean hasT = Iso8601Parser.checkOffset(s, offset, 'T');
                // With no 'T' and nothing after the day, the result is midnight in the device's
                // default zone. The month is passed minus one because Calendar months start at 0.
                if (!hasT && s.length() <= offset) {
                    // Date only, in the default time zone
                    Calendar calendar = new GregorianCalendar(year, month - 1, day);
                    position.setIndex(offset);
                    return calendar.getTime();
                }

                if (hasT) {
                    // The first offset += 1 skips the 'T'. The hour then takes the next two
                    // characters.
                    hour = Iso8601Parser.parseInt(offset += 1, offset += 2, s);
                    if (Iso8601Parser.checkOffset(s, offset, ':')) {
                        offset += 1;
                    }
                    minutes = Iso8601Parser.parseInt(offset, offset += 2, s);
                    if (Iso8601Parser.checkOffset(s, offset, ':')) {
                        offset += 1;
                    }
                    // Seconds are optional. If the text ends here, or the next character starts a
                    // zone ('Z', '+' or '-'), seconds and milliseconds stay 0.
                    if (s.length() > offset) {
                        char c = s.charAt(offset);
                        if (c != 'Z' && c != '+' && c != '-') {
                            seconds = Iso8601Parser.parseInt(offset, offset += 2, s);
                            // Leap seconds are clamped
                            if (seconds > 59 && seconds < 63) {
                                seconds = 59;
                            }
                            if (Iso8601Parser.checkOffset(s, offset, '.')) {
                                offset += 1;
                                // The scan starts one past offset, so the first fraction character
                                // is left to parseInt to validate. The loop then extends endOffset
                                // over further digits.
                                int endOffset = offset + 1;
                                while (true) {
                                    if (endOffset >= s.length()) {
                                        endOffset = s.length();
                                        break;
                                    }
                                    char digit = s.charAt(endOffset);
                                    if (digit < '0' || digit > '9') {
                                        break;
                                    }
                                    endOffset++;
                                }
                                // Only the first three fraction digits count
                                int parseEndOffset = Math.min(endOffset, offset + 3);
                                int fraction = Iso8601Parser.parseInt(offset, parseEndOffset, s);
                                int digits = parseEndOffset - offset;
                                if (digits == 1) {
                                    fraction *= 100;
                                } else if (digits == 2) {
                                    fraction *= 10;
                                }
                                milliseconds = fraction;
                                offset = endOffset;
                            }
                        }
                    }
                }

                // Any input that did not end right after the date needs a zone. This covers a 'T'
                // time, and also a date followed by non-'T' text such as 'Z', which gives UTC
                // midnight.
                if (s.length() <= offset) {
                    throw new IllegalArgumentException("No time zone indicator");
                }

                TimeZone timezone = Iso8601Parser.UTC;
                char timezoneIndicator = s.charAt(offset);
                if (timezoneIndicator == 'Z') {
                    offset += 1;
                } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                    String timezoneOffset = s.substring(offset);
                    // A short offset such as "+01" is padded to "+0100". The offset then consumes
                    // the rest of the string.
                    if (timezoneOffset.length() < 5) {
                        timezoneOffset = timezoneOffset + "00";
                    }
                    offset += timezoneOffset.length();
                    // The two zero offsets keep UTC without a lookup.
                    if (!"+0000".equals(timezoneOffset) && !"+00:00".equals(timezoneOffset)) {
                        String timezoneId = "GMT" + timezoneOffset;
                        timezone = TimeZone.getTimeZone(timezoneId);
                        String actualId = timezone.getID();
                        // TimeZone.getTimeZone returns GMT for IDs it cannot resolve. Comparing
                        // the resolved ID to the requested one, with and without colons, catches
                        // offsets that did not resolve.
                        if (!actualId.equals(timezoneId) && !actualId.replace(":", "").equals(timezoneId)) {
                            throw new IndexOutOfBoundsException("Mismatching time zone indicator: "
                                    + timezoneId + " given, resolves to " + timezone.getID());
                        }
                    }
                } else {
                    throw new IndexOutOfBoundsException("Invalid time zone indicator '" + timezoneIndicator + "'");
                }

                // Non-lenient mode makes out-of-range fields, such as month 13 or day 32, throw
                // IllegalArgumentException when getTime computes the instant. That exception lands
                // in the catch below.
                Calendar calendar = new GregorianCalendar(timezone);
                calendar.setLenient(false);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minutes);
                calendar.set(Calendar.SECOND, seconds);
                calendar.set(Calendar.MILLISECOND, milliseconds);
                position.setIndex(offset);
                return calendar.getTime();
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                // The message quotes the input. An empty or null exception message is replaced by
                // the exception's class name.
                String input = s == null ? null : "\"" + s + "\"";
                String message = e.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "(" + e.getClass().getName() + ")";
                }
                ParseException parseException = new ParseException(
                        "Failed to parse date [" + input + "]: " + message, position.getIndex());
                parseException.initCause(e);
                // The ParseException keeps the original exception as its cause and is thrown
                // wrapped in k_2 together with the raw string.
                throw new k_2(s, parseException);
            }
        }
    }

    /**
     * Writes JSON null for null and otherwise the text from format 0. That text is read back by
     * the first format in b.
     */
    @Override
    public final void c(JsonOutput out, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            if (date == null) {
                out.writeNull();
            } else {
                String dateFormatAsString = ((DateFormat) a.get(0)).format(date);
                out.writeString(dateFormatAsString);
            }
        }
    }
}
