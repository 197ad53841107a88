/*
 * An InputFilter drops characters outside a table of ordinary code-point ranges and caps field
 * content by encoded byte length rather than by character count. filter() rebuilds each insertion
 * one char at a time, measured against the text that stays in the field. Static helpers install it
 * on an EditText behind a second filter, which rejects whole insertions that are a lone space,
 * contain a '*' followed by a space, or contain listed punctuation, depending on the helper.
 * setFilters replaces every filter the field had, so a length limit set elsewhere is dropped.
 */
package app.util2;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The max passed to super is stored, but filter is overridden and never calls super, so
 * LengthFilter's character-count limit does not apply; only maxByteLength is enforced.
 */
public class EmojiLengthFilter extends InputFilter.LengthFilter {



    /**
     * Byte limit read on every filter call; it is public and mutable, so changing it affects later
     * input.
     */
    public int maxByteLength ;

    public EmojiLengthFilter(int max) {
        super(max);
        maxByteLength = max;
    }


    /**
     * 过滤表情字符并限制字节长度
     * @param origin 原始输入
     * @param start 起始位置
     * @param end 结束位置
     * @param dest 内容
     * @param dstart 起始位置
     * @param dend 结束位置
     * @return 过滤后的字符串
     */
    @Override
    public CharSequence filter(CharSequence origin, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            StringBuffer buffer = new StringBuffer();
            // kept is the field content that survives the edit: the text before dstart plus the
            // text after dend. Replacing "bc" in "abcd" leaves "ad".
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
            for (int i = start; i < end; i++) {
                // The byte count is taken from dest outside the replaced range plus the chars kept
                // so far and the next char, using getBytes() with the platform charset. The limit
                // is tested with each char included before it is added.
                char character = origin.charAt(i);
                // Android's default charset is UTF-8, where each CJK character costs 3 bytes. At a
                // limit of 50, an empty field accepts 16 of them (48 bytes), and the 17th stops
                // the loop.
                if (maxByteLength < (kept + buffer + character).getBytes().length) {
                    break;
                }
                // The parameter is a char, so surrogate halves (0xD800–0xDFFF) fall outside every
                // range and count as emoji; every character beyond the BMP is therefore dropped.
                if (!isEmojiCharacter(character)) {
                    buffer.append(character);
                } else {
                    if (Character.isHighSurrogate(character)) {
                        // Skips the paired low surrogate so the second half is not tested on its
                        // own.
                        i++;
                    }
                }
            }

            // 返回适当的字符过滤掉表情符号
            if (origin instanceof Spanned) {
                SpannableString sp = new SpannableString(buffer);
                // Spans are copied from origin's start up to the kept length onto the kept text at offset 0.
                if(origin.length() != 0 ) {
                    TextUtils.copySpansFrom((Spanned) origin, start, start + sp.length(), null, sp, 0);
                }
                return sp;
            } else {
                // A new buffer is returned even when nothing was removed, never null, so the
                // framework always replaces the insertion with this copy.
                return buffer;
            }
        }catch (Exception e) {
            // Any exception drops the whole insertion, because the method then returns "".
            e.getMessage();
        }
        return "";
    }


    /**
     * 判断字符是否不在普通字符范围内（视为表情）
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Returns true for anything outside the listed ranges. Besides pictographic ranges, this
        // includes ';' '<' '=' '>' '?' (0x3B–0x3F) and 0xA9–0xAE, which are dropped like emoji.
        // The last range can never match a char.
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                codePoint >= 0x20 && codePoint <= 0x29 ||   // space to )
                codePoint >= 0x2A && codePoint <= 0x3A ||   // * to :
                codePoint >= 0x40 && codePoint <= 0xA8 ||   // @ to ¨
                codePoint >= 0xAF && codePoint <= 0x203B || //   ¯ to ※
                codePoint >= 0x203D && codePoint <= 0x2048 ||
                codePoint >= 0x2050 && codePoint <= 0x20E2 ||
                codePoint >= 0x20E4 && codePoint <= 0x2100 ||
                codePoint >= 0x21af && codePoint <= 0x2300 ||
                codePoint >= 0x23ff && codePoint <= 0x24c1 ||
                codePoint >= 0x24c3 && codePoint <= 0x2500 ||
                codePoint >= 0x2800 && codePoint <= 0x2933 ||
                codePoint >= 0x2936 && codePoint <= 0x2AFF ||
                codePoint >= 0x2C00 && codePoint <= 0x3029 ||   // Ⰰ to 〩
                codePoint >= 0x3031 && codePoint <= 0x303c ||   //  〱 to 〼
                codePoint >= 0x303e && codePoint <= 0x3296 ||   // 〾 to ㊖
                codePoint >= 0x32A0 && codePoint <= 0xd7FF ||   // ㊠ to ퟿
                codePoint >= 0xe000 && codePoint <= 0xfe0E ||  // no box to variation selector
                codePoint >= 0xfe10 && codePoint <= 0XFFFD ||  //  ︐ to (REPLACEMENT CHARACTER)
                codePoint >= 0x10000 && codePoint <= 0x10ffff);
    }

    public static void applyLimitedInputFilter(EditText editText){
        try{

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Rejects an insertion that is exactly one space. After trim, a '*' followed
                    // by a space inside the text also rejects it; returning null passes the source
                    // on unchanged.
                    if(source.equals(" ")) return ""; // 判断是否有空格
                    String speL=source.toString().trim();
                    Pattern p1 = Pattern.compile("[*] ");
                    Matcher m1= p1.matcher(speL);
                    if(m1.find()){
                        return "";
                    }

                    return null ;
                }
            };

            // Filters run in array order, so the byte and emoji filter sees only text the first
            // filter kept; the limit here is 50 bytes.
            editText.setFilters(new InputFilter[]{inputFilter,new EmojiLengthFilter(50)});
        }catch (Exception e){
            ZJLog.d("EmojiFilter","setEditTextInhibitInputEmoji  failed ="+e.getMessage());
        }
    }

    /**
     * 特殊字符
     * @param editText 输入框
     * @param maxNum 最大字节数
     */
    public static void applyLengthFilter(EditText editText,int maxNum){

        try{


            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if(source.equals(" ")) return ""; // 判断是否有空格
                    // No trim here, so a trailing "* " also rejects the insertion.
                    String speL=source.toString();
                    Pattern p1 = Pattern.compile("[*] ");
                    Matcher m1= p1.matcher(speL);
                    if(m1.find()){
                        return "";
                    }

                    return null ;
                }
            };

            editText.setFilters(new InputFilter[]{inputFilter,new EmojiLengthFilter(maxNum)});
        }catch (Exception e){
            ZJLog.d("EmojiFilter","setEditTextInhibitInputEmoji  failed ="+e.getMessage());
        }
    }

    /**
     *  全部字符
     * @param editText 输入框
     */
    public static void applySymbolFilter(EditText editText){
        try{

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    String speL=source.toString();
                    // A match anywhere rejects the whole insertion, so pasting "ab!" inserts
                    // nothing. The class covers newline, ASCII punctuation and full-width
                    // punctuation.
                    String regEx="[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(speL);

                    if(m.find()){
                        return "";
                    }

                    return null ;
                }
            };

            editText.setFilters(new InputFilter[]{inputFilter,new EmojiLengthFilter(50)});


        }catch (Exception e){
            ZJLog.d("EmojiFilter","setEditTextInhibitInputEmoji  failed ="+e.getMessage());
        }
    }

    /**
     *
     *  输入法非法字符
     * @param editText 输入框
     */
    public static void applyPunctuationFilter(EditText editText){
        try{

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    String speL=source.toString();
                    // Same set without the newline, so line breaks pass; the byte limit is 30.
                    String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(speL);
                    if(m.find()){
                        return "";
                    }

                    return null ;
                }
            };

            editText.setFilters(new InputFilter[]{inputFilter,new EmojiLengthFilter(30)});
        }catch (Exception e){
            ZJLog.d("EmojiFilter","setEditTextInhibitInputEmoji  failed ="+e.getMessage());
        }
    }


}
