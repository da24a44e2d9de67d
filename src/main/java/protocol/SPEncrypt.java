/*
 * Numbers the key-exchange request 0 and its response 1; valueOf(int) maps those two back and
 * returns null for any other number, so here 0 is a real code and not an unset marker.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum SPEncrypt implements ProtoEnum {
    /**
     * 密钥交换
     */
    PKeyExchangeReq(0),

    /**
     * 密钥交换（返回）
     */
    PKeyExchangeRes(1);

    public static final int PKeyExchangeReq_VALUE = 0;
    public static final int PKeyExchangeRes_VALUE = 1;

    private final int value;

    SPEncrypt(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static SPEncrypt valueOf(int value) {
        switch (value) {
            case 0:
                return PKeyExchangeReq;
            case 1:
                return PKeyExchangeRes;
            default:
                return null;
        }
    }
}
