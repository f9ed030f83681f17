package com.elmeza.findparking.base.util;

/**
 * Reads the string the Alipay SDK's pay call returns, in the form
 * resultStatus={9000};memo={...};result={...}. The status is the text between the braces after
 * "resultStatus=": "9000" paid, "8000" still being confirmed, anything else not paid.
 */
public class PayResult {

    private static final String STATUS_KEY = "resultStatus={";

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * A null string, or one without the status part, leaves the status null, which callers treat
     * as not paid.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        // Only the first occurrence of the key is used.
        int start = rawResult.indexOf(STATUS_KEY);
        if (start < 0) {
            return;
        }
        start += STATUS_KEY.length();
        // The status stops at the first closing brace after the key, so
        // "resultStatus={9000};memo={}" gives "9000". An unclosed brace leaves the status null.
        int end = rawResult.indexOf('}', start);
        if (end < 0) {
            return;
        }
        resultStatus = rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
