package com.selrovex.xiche.app.pay;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 answers with: resultStatus ("9000" paid, "6001" left by
 * the user, ...) and result.
 */
public class AlipayResult {
    private final String resultStatus;
    private final String result;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return result;
    }
}
