/*
 * Parses a payment result string of ';'-separated key={value} segments into resultStatus, result
 * and memo, and toString rebuilds that format. The sign field is filled only by parseSign, which
 * reads '&'-separated pairs out of the parsed result text.
 */
package com.torrelia.framwork.bean.cloud;

import android.text.TextUtils;

public class PayResult {
    private String resultStatus;// 状态码
    private String memo;// 拓展信息
    private String result;// 业务结果
    private String sign;// 订单签名

    /**
     * 截取 key={ 与最后一个 } 之间的字符串作为对应的值
     */
    private String gatValue(String result, String key) {
        // Takes the text after the first key={ and before the last }: for memo={abc} the start is
        // 0+6 and the end is 9, giving abc. A segment with no } makes substring throw.
        String Rkey = key + "={";
        return result.substring(result.indexOf(Rkey) + Rkey.length(), result.lastIndexOf("}"));

    }

    /**
     * 获取签名
     */
    private void parseSign() {
        if (!TextUtils.isEmpty(result)) {
            String[] strs = result.split("&");
            if (strs == null) {
                return;
            }
            for (String pair : strs) {
                if (TextUtils.isEmpty(pair)) {
                    continue;
                }
                // Only the first pair starting with sign= is used; its value keeps the characters
                // from index 6 up to, but not including, the last one.
                if (pair.startsWith("sign=")) {
                    sign = pair.substring(6, pair.length() - 1);
                    return;
                }
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void parseResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        // Each segment is tested against all three prefixes; a later segment for the same key
        // overwrites an earlier one, and segments matching none are ignored.
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }

    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }
}
