/*
 * Nested reply of the payment order call: msg sits at the top, and data wraps the precreate
 * response that holds the QR text and the order number. Reaching the QR text takes
 * getData().getAlipay_trade_precreate_response().getQr_code(), and getData() must be checked for
 * null first.
 */
package com.welvevel.lottery.bean;

/**
 * Answer of the getpayinfo / expertsrec payment calls. data is null when the order was refused,
 * and msg then says why.
 */
public class PayQRBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AlipayTradePrecreateResponseBean alipay_trade_precreate_response;

        public AlipayTradePrecreateResponseBean getAlipay_trade_precreate_response() {
            return alipay_trade_precreate_response;
        }

        /**
         * qr_code is the text shown as a QR code; out_trade_no is the order number to poll.
         */
        public static class AlipayTradePrecreateResponseBean {

            private String qr_code;
            private String out_trade_no;

            public String getQr_code() {
                return qr_code;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }
        }
    }
}
