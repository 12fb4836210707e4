/*
 * Builds and rewrites spm strings, generates timestamp-based ids, and assembles BuryPointBean
 * instances for event reporting. An spm is split on dots and needs at least four segments.
 * formatSpm and parseBean put CommonConfigure.spmPrefix in the first segment and make the fifth
 * segment CommonConfigure.spmSuffix, while replaceSpmSegments swaps the third and fourth segments.
 * The create methods chain from createBeanWithSpm down to createBean, each adding one field, and
 * copyBean derives a new bean from an existing one through replaceSpmSegments. getSuv keeps a
 * device id in SharedPreferences and generates it once with buildTimeId16.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.Random;

/**
 * 创建埋点Bean的工具类
 */
public class BuryUtils
{
    /**
     * 替换spm首段及第五段，不足五段时补齐
     */
    public static String formatSpm(String spm)
    {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty spm skips the whole block and returns an empty string.
        if (!TextUtils.isEmpty(spm))
        {
            String[] spmSplit = spm.split("\\.");
            // Fewer than four segments also gives an empty result, e.g. "a.b.c" returns an empty
            // string.
            if (spmSplit.length < 4)
            {
                return stringBuilder.toString();
            }
            // Only the first segment is replaced; with six or more segments everything after the
            // first is kept as it is.
            spmSplit[0] = CommonConfigure.spmPrefix;
            if (spmSplit.length == 5)
            {
                spmSplit[4] = CommonConfigure.spmSuffix;
            }

            for (int i = 0; i < spmSplit.length; i++)
            {
                if (i == spmSplit.length - 1)
                {
                    stringBuilder.append(spmSplit[i]);
                    // A four-segment spm gains the suffix as a fifth segment, so "a.b.c.d" and
                    // "a.b.c.d.e" both become prefix.b.c.d.suffix.
                    if (spmSplit.length == 4)
                    {
                        stringBuilder.append(".").append(CommonConfigure.spmSuffix);
                    }
                }
                else
                {
                    stringBuilder.append(spmSplit[i]).append(".");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 生成20位时间戳
     */
    public static String buildTimeId20()
    {
        //20位的时间戳不够的话拼接随机数
        long _time_id = System.currentTimeMillis();
        String _time_str = String.valueOf(_time_id);
        int time_len = _time_str.length();

        // Pads with one random digit from 0 to 8 per missing position, so a 13-digit millisecond
        // value gets 7 appended digits.
        if (time_len < 20)
        {
            for (int i = 0; i < 20 - time_len; i++)
            {
                int r = (new Random()).nextInt(9);
                _time_str += r;
            }
        }

        // This compares the length measured before padding, so truncation applies only to a value
        // that was already longer than 20 digits.
        if (time_len > 20)
        {
            _time_str = _time_str.substring(0, 20);
        }
        return _time_str;
    }

    /**
     * 生成16位时间戳
     */
    public static String buildTimeId16()
    {
        //16位的时间戳不够的话拼接随机数
        long _time_id = System.currentTimeMillis();
        String _time_str = String.valueOf(_time_id);
        int time_len = _time_str.length();

        // A 13-digit millisecond value gets 3 random digits from 0 to 8 appended to reach 16.
        if (time_len < 16)
        {
            for (int i = 0; i < 16 - time_len; i++)
            {
                int r = (new Random()).nextInt(9);
                _time_str += r;
            }
        }

        if (time_len > 16)
        {
            _time_str = _time_str.substring(0, 16);
        }
        return _time_str;
    }

    /**
     * 创建埋点Bean---从BuryPointBean拷贝spmB、pvId，并替换spm
     */
    public static BuryPointBean copyBeanWithSpm(BuryPointBean buryPointBean, String spmC, String spmD)
    {
        // Delegates with an empty scm and no page info.
        return copyBean(buryPointBean, spmC, spmD, "", null);
    }

    /**
     * 创建埋点Bean---从BuryPointBean拷贝spmB、pvId，并替换spm
     */
    public static BuryPointBean copyBean(BuryPointBean buryPointBean, String spmC, String spmD, String scm, PageInfoBean pageInfoBean)
    {
        // Only spmB, pvId and isSkip come from the source bean; its spm is rewritten with the new
        // C and D segments rather than rebuilt from parts.
        BuryPointBean copyBean = new BuryPointBean();
        copyBean.spmC = spmC;
        copyBean.spmD = spmD;
        copyBean.scm = scm;
        copyBean.pageInfoBean = pageInfoBean;
        copyBean.spmB = buryPointBean.spmB;
        copyBean.pvId = buryPointBean.pvId;
        copyBean.isSkip = buryPointBean.isSkip;
        copyBean.spm = replaceSpmSegments(buryPointBean.spm, spmC, spmD);
        return copyBean;
    }

    /**
     * 创建埋点Bean
     */
    public static BuryPointBean createBean(String spmB, String spmC, String spmD, String pvId)
    {
        BuryPointBean bean = new BuryPointBean();
        bean.spmB = spmB;
        bean.spmC = spmC;
        bean.spmD = spmD;
        bean.pvId = pvId;
        // The spm is built from the three segments by SPMUtils; callers further up the chain may
        // overwrite it.
        bean.spm = SPMUtils.buildSpm(spmB, spmC, spmD);
        return bean;
    }

    /**
     * 创建埋点Bean---带pageInfoBean
     */
    public static BuryPointBean createBeanWithPage(String spmB, String spmC, String spmD, String scm, PageInfoBean pageInfoBean, String pvId)
    {
        BuryPointBean bean = createBeanWithScm(spmB, spmC, spmD, scm, pvId);
        bean.pageInfoBean = pageInfoBean;
        return bean;
    }

    /**
     * 创建埋点Bean（带spm）
     */
    public static BuryPointBean createBeanWithSpm(String spmB, String spmC, String spmD, String scm, PageInfoBean pageInfoBean, String spm, String pvId)
    {
        // Goes through createBeanWithPage, createBeanWithScm and createBean, so spm is first built
        // from the segments and then replaced only when a non-empty spm is given.
        BuryPointBean bean = createBeanWithPage(spmB, spmC, spmD, scm, pageInfoBean, pvId);
        if (TextUtils.isEmpty(spm))
        {
            bean.spm = SPMUtils.buildSpm(spmB, spmC, spmD);
        }
        else
        {
            bean.spm = spm;
        }
        return bean;
    }

    /**
     * 创建埋点Bean---带scm
     */
    public static BuryPointBean createBeanWithScm(String spmB, String spmC, String spmD, String scm, String pvId)
    {
        BuryPointBean bean = createBean(spmB, spmC, spmD, pvId);
        bean.scm = scm;
        return bean;
    }

    /**
     * 解析spm字符串创建埋点Bean
     */
    public static BuryPointBean parseBean(String strSpm, String scm, String pvId)
    {
        BuryPointBean bean = new BuryPointBean();
        String spm = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(strSpm))
        {
            String[] spmSplit = strSpm.split("\\.");
            // Normalizes the spm the same way as formatSpm and also takes spmB from the second
            // segment; spmC and spmD stay unset. With fewer than four segments spm is empty and
            // spmB is unset, while scm and pvId are set in every case.
            if (spmSplit.length >= 4)
            {
                spmSplit[0] = CommonConfigure.spmPrefix;
                if (spmSplit.length == 5)
                {
                    spmSplit[4] = CommonConfigure.spmSuffix;
                }
                bean.spmB = spmSplit[1];

                for (int i = 0; i < spmSplit.length; i++)
                {
                    if (i == spmSplit.length - 1)
                    {
                        stringBuilder.append(spmSplit[i]);
                        if (spmSplit.length == 4)
                        {
                            stringBuilder.append(".").append(CommonConfigure.spmSuffix);
                        }
                    }
                    else
                    {
                        stringBuilder.append(spmSplit[i]).append(".");
                    }
                }
            }
        }
        spm = stringBuilder.toString();
        bean.spm = spm;
        bean.scm = scm;
        bean.pvId = pvId;
        return bean;
    }

    /**
     * Concatenates the current millisecond time with five random digits from 0 to 8, e.g. 13
     * digits plus 5 gives an 18-character id.
     */
    public static String buildUniqueId()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i < 5; i++)
        {
            int num = new Random().nextInt(9);
            sb.append(String.valueOf(num));
        }
        return sb.toString();
    }

    /**
     * 替换spm的C、D段
     */
    public static String replaceSpmSegments(String spm, String spmC, String spmD)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(spm))
        {
            String[] spmSplit = spm.split("\\.");
            if (spmSplit.length < 4)
            {
                return stringBuilder.toString();
            }

            // Unlike formatSpm the first segment is kept, and the third is replaced with spmC in
            // every case.
            spmSplit[2] = spmC;
            // spmD replaces the fourth segment only when there are five. With four segments the
            // old fourth is kept and the suffix is appended, so "p.b.c.d" with C=x and D=y gives
            // p.b.x.d.suffix, while "p.b.c.d.e" gives p.b.x.y.e.
            if (spmSplit.length == 5)
            {
                spmSplit[3] = spmD;
            }

            for (int i = 0; i < spmSplit.length; i++)
            {
                if (i == spmSplit.length - 1)
                {
                    stringBuilder.append(spmSplit[i]);
                    if (spmSplit.length == 4)
                    {
                        stringBuilder.append(".").append(CommonConfigure.spmSuffix);
                    }
                }
                else
                {
                    stringBuilder.append(spmSplit[i]).append(".");
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 生成设备标识符
     */
    public static String getSuv(Context context)
    {
        // The id is read from the private "shBuryData" preferences under key "SUV". If it is
        // absent it is generated once with buildTimeId16 and committed synchronously, so later
        // calls return the same value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("shBuryData", Context.MODE_PRIVATE);
        String suv = sharedPreferences.getString("SUV", "");
        if (TextUtils.isEmpty(suv))
        {
            suv = BuryUtils.buildTimeId16();
            sharedPreferences.edit().putString("SUV", suv).commit();
        }
        return suv;
    }

}
