/*
 * Holds a flat set of event codes written as digit strings, plus one int default and one key name.
 * The codes mix four- and five-digit values in no numeric order, and four of them end with a
 * trailing space. Each field is a compile-time constant that callers copy in at build time. The
 * single instance made here has no state, and the private constructor prevents any other instance
 * from being created outside the class.
 */
package com.live.common.constant.spm;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SohuEventCode {

    /**
     * All members are static, so this object gives callers a reference to pass around but no data
     * of its own.
     */
    @NotNull
    public static final SohuEventCode instance = new SohuEventCode();
    /**
     * The codes are Strings even though they look numeric. Integer.parseInt(eventCode8170) yields
     * 8170, and a code compared with an int never matches without such a conversion.
     */
    @NotNull
    public static final String eventCode8170 = "8170";
    @NotNull
    public static final String eventCode8914 = "8914";
    /**
     * Compared as text, "10004" orders before "8170" because '1' precedes '8'. Sorting or
     * range-checking the codes needs parsed numbers, not String.compareTo.
     */
    @NotNull
    public static final String eventCode10004 = "10004";
    @NotNull
    public static final String eventCode8174 = "8174";
    @NotNull
    public static final String eventCode8915 = "8915";
    @NotNull
    public static final String eventCode10462 = "10462";
    @NotNull
    public static final String eventCode8175 = "8175";
    @NotNull
    public static final String eventCode8916 = "8916";
    @NotNull
    public static final String eventCode10463 = "10463";
    @NotNull
    public static final String eventCode8176 = "8176";
    @NotNull
    public static final String eventCode8918 = "8918";
    @NotNull
    public static final String eventCode10464 = "10464";
    @NotNull
    public static final String eventCode8177 = "8177";
    @NotNull
    public static final String eventCode8945 = "8945";
    @NotNull
    public static final String eventCode10465 = "10465";
    @NotNull
    public static final String eventCode8195 = "8195";
    @NotNull
    public static final String eventCode8946 = "8946";
    @NotNull
    public static final String eventCode10466 = "10466";
    @NotNull
    public static final String eventCode8196 = "8196";
    @NotNull
    public static final String eventCode8965 = "8965";
    @NotNull
    public static final String eventCode10467 = "10467";
    @NotNull
    public static final String eventCode8197 = "8197";
    @NotNull
    public static final String eventCode8999 = "8999";
    /**
     * Field order follows no numeric sequence (8050 comes after 8999), so find a code by searching
     * for its value.
     */
    @NotNull
    public static final String eventCode8050 = "8050";
    @NotNull
    public static final String eventCode10459 = "10459";
    @NotNull
    public static final String eventCode8998 = "8998";
    @NotNull
    public static final String eventCode8051 = "8051";
    @NotNull
    public static final String eventCode8221 = "8221";
    @NotNull
    public static final String eventCode9027 = "9027";
    /**
     * Has the same digits as eventCode8588Spaced, but the two strings are not equal because that
     * one ends with a space.
     */
    @NotNull
    public static final String eventCode8588 = "8588";
    @NotNull
    public static final String eventCode8254 = "8254";
    @NotNull
    public static final String eventCode9028 = "9028";
    @NotNull
    public static final String eventCode8053 = "8053";
    @NotNull
    public static final String eventCode9706 = "9706";
    @NotNull
    public static final String eventCode9029 = "9029";
    @NotNull
    public static final String eventCode10326 = "10326";
    @NotNull
    public static final String eventCode9707 = "9707";
    @NotNull
    public static final String eventCode9126 = "9126";
    @NotNull
    public static final String eventCode10492 = "10492";
    @NotNull
    public static final String eventCode8255 = "8255";
    @NotNull
    public static final String eventCode9127 = "9127";
    @NotNull
    public static final String eventCode10488 = "10488";
    @NotNull
    public static final String eventCode8273 = "8273";
    @NotNull
    public static final String eventCode9128 = "9128";
    @NotNull
    public static final String eventCode10491 = "10491";
    @NotNull
    public static final String eventCode8274 = "8274";
    @NotNull
    public static final String eventCode9535 = "9535";
    @NotNull
    public static final String eventCode10489 = "10489";
    @NotNull
    public static final String eventCode8275 = "8275";
    @NotNull
    public static final String eventCode9600 = "9600";
    @NotNull
    public static final String eventCode10490 = "10490";
    @NotNull
    public static final String eventCode8276 = "8276";
    @NotNull
    public static final String eventCode9663 = "9663";
    @NotNull
    public static final String eventCode10675 = "10675";
    @NotNull
    public static final String eventCode8296 = "8296";
    @NotNull
    public static final String eventCode9704 = "9704";
    @NotNull
    public static final String eventCode10676 = "10676";
    @NotNull
    public static final String eventCode8297 = "8297";
    @NotNull
    public static final String eventCode9705 = "9705";

    @NotNull
    public static final String eventCode10677 = "10677";
    @NotNull
    public static final String eventCode8299 = "8299";
    @NotNull
    public static final String eventCode9665 = "9665";
    @NotNull
    public static final String eventCode10764 = "10764";
    @NotNull
    public static final String eventCode8300 = "8300";
    @NotNull
    public static final String eventCode9709 = "9709";
    /**
     * This is the only int field. String.valueOf(defaultCode) gives "0", which matches none of the
     * string codes, so it never equals a real code when compared as text.
     */
    public static final int defaultCode = 0;
    @NotNull
    public static final String eventCode8301 = "8301";
    @NotNull
    public static final String eventCode9708 = "9708";
    @NotNull
    public static final String eventCode8302 = "8302";
    @NotNull
    public static final String eventCode9671 = "9671";
    @NotNull
    public static final String eventCode8303 = "8303";
    @NotNull
    public static final String eventCode9816 = "9816";
    @NotNull
    public static final String eventCode8319 = "8319";
    @NotNull
    public static final String eventCode9921 = "9921";
    @NotNull
    public static final String eventCode8320 = "8320";
    @NotNull
    public static final String eventCode9954 = "9954";

    @NotNull
    public static final String eventCode8030 = "8030";
    @NotNull
    public static final String eventCode8359 = "8359";
    @NotNull
    public static final String eventCode9956 = "9956";
    @NotNull
    public static final String eventCode8031 = "8031";
    @NotNull
    public static final String eventCode8360 = "8360";
    @NotNull
    public static final String eventCode9957 = "9957";
    @NotNull
    public static final String eventCode8034 = "8034";
    @NotNull
    public static final String eventCode8368 = "8368";
    @NotNull
    public static final String eventCode9958 = "9958";
    @NotNull
    public static final String eventCode8035 = "8035";
    @NotNull
    public static final String eventCode8407 = "8407";
    @NotNull
    public static final String eventCode9959 = "9959";
    @NotNull
    public static final String eventCode8037 = "8037";
    @NotNull
    public static final String eventCode8413 = "8413";
    @NotNull
    public static final String eventCode9961 = "9961";
    @NotNull
    public static final String eventCode8038 = "8038";
    @NotNull
    public static final String eventCode8414 = "8414";
    @NotNull
    public static final String eventCode9962 = "9962";
    @NotNull
    public static final String eventCode8039 = "8039";
    @NotNull
    public static final String eventCode8415 = "8415";
    @NotNull
    public static final String eventCode9963 = "9963";
    @NotNull
    public static final String eventCode8040 = "8040";
    @NotNull
    public static final String eventCode8411 = "8411";
    @NotNull
    public static final String eventCode9964 = "9964";
    @NotNull
    public static final String eventCode8041 = "8041";
    @NotNull
    public static final String eventCode8412 = "8412";
    @NotNull
    public static final String eventCode9966 = "9966";
    @NotNull
    public static final String eventCode8042 = "8042";
    @NotNull
    public static final String eventCode8461 = "8461";
    @NotNull
    public static final String eventCode9967 = "9967";
    @NotNull
    public static final String eventCode8043 = "8043";
    @NotNull
    public static final String eventCode8460 = "8460";
    @NotNull
    public static final String eventCode9968 = "9968";
    @NotNull
    public static final String eventCode8044 = "8044";
    @NotNull
    public static final String eventCode8463 = "8463";
    @NotNull
    public static final String eventCode9969 = "9969";
    @NotNull
    public static final String eventCode8046 = "8046";
    /**
     * The value is five characters long: "8459" plus a space. "8459 ".equals("8459") is false, and
     * Integer.parseInt on it throws NumberFormatException unless the value is trimmed first.
     */
    @NotNull
    public static final String eventCode8459Spaced = "8459 ";
    @NotNull
    public static final String eventCode9970 = "9970";
    @NotNull
    public static final String eventCode8049 = "8049";
    /**
     * Carries the same trailing space as eventCode8459Spaced, and trim() gives "8485".
     */
    @NotNull
    public static final String eventCode8485Spaced = "8485 ";
    @NotNull
    public static final String eventCode10037 = "10037";
    @NotNull
    public static final String eventCode8056 = "8056";
    /**
     * eventCode8588Spaced.trim().equals(eventCode8588) is true while the untrimmed values differ,
     * so matching code must decide which form it expects.
     */
    @NotNull
    public static final String eventCode8588Spaced = "8588 ";
    @NotNull
    public static final String eventCode9971 = "9971";
    @NotNull
    public static final String eventCode8057 = "8057";
    /**
     * Like the other Spaced values, it ends in one space, and its length() is 5.
     */
    @NotNull
    public static final String eventCode8623Spaced = "8623 ";
    @NotNull
    public static final String eventCode10091 = "10091";
    @NotNull
    public static final String eventCode8076 = "8076";
    @NotNull
    public static final String eventCode8656 = "8656";
    @NotNull
    public static final String eventCode9972 = "9972";
    @NotNull
    public static final String eventCode8079 = "8079";
    /**
     * This is the only string that is not a code. Integer.parseInt("keywords") throws, so it must
     * never reach code that parses event codes.
     */
    @NotNull
    public static final String keywordsKey = "keywords";

    @NotNull
    public static final String eventCode10090 = "10090";
    @NotNull
    public static final String eventCode8122 = "8122";

    /**
     * 8582 and 8583 are adjacent numbers but separate codes, and neither is derived from the
     * other.
     */
    @NotNull
    public static final String eventCode8582 = "8582";
    @NotNull
    public static final String eventCode10239 = "10239";
    @NotNull
    public static final String eventCode8132 = "8132";
    @NotNull
    public static final String eventCode8583 = "8583";
    @NotNull
    public static final String eventCode10241 = "10241";
    @NotNull
    public static final String eventCode8141 = "8141";
    @NotNull
    public static final String eventCode8748 = "8748";
    @NotNull
    public static final String eventCode10242 = "10242";
    @NotNull
    public static final String eventCode8143 = "8143";
    @NotNull
    public static final String eventCode8811 = "8811";
    /**
     * Codes range from four to five digits (8030 up to 10764), so any fixed-width slot that holds
     * them needs at least five characters. The Spaced values need five as well.
     */
    @NotNull
    public static final String eventCode10305 = "10305";
    @NotNull
    public static final String eventCode8144 = "8144";
    @NotNull
    public static final String eventCode8812 = "8812";
    @NotNull
    public static final String eventCode9596 = "9596";
    @NotNull
    public static final String eventCode8147 = "8147";
    @NotNull
    public static final String eventCode8813 = "8813";
    @NotNull
    public static final String eventCode9918 = "9918";
    @NotNull
    public static final String eventCode8149 = "8149";
    @NotNull
    public static final String eventCode8913 = "8913";
    /**
     * Field order has no effect on these literal constants, so a new code can go anywhere in the
     * list, provided its value does not repeat an existing one.
     */
    @NotNull
    public static final String eventCode9917 = "9917";

    /**
     * Because the constructor is private, outside code reaches the codes only through static
     * access or instance.
     */
    private SohuEventCode() {
    }

}
