package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Sub-protocol codes under PType.PGroup: guilds, their members, topics, gifts and props.
 * Each response is its request plus one, requests even. Codes come in blocks: 0-19 guild life
 * cycle, search and list, 26-27 manager messages, 32-39 members, 48-49 topics, 64-67 check-ins and
 * gold coins, 80-89 props and gifts; the gaps map to no constant.
 */
public enum SPGroup implements ProtoEnum {

    /**
     * Numbers are wire codes, not ordinals. A request's response is always its value plus one,
     * e.g. PGroupMemberListReq 32 and PGroupMemberListRes 33.
     */
    PGroupCreateReq(0),
    PGroupCreateRes(1),
    PGroupDestroyReq(2),
    PGroupDestroyRes(3),
    PGroupApplyDisposeReq(4),
    PGroupApplyDisposeRes(5),
    PGroupApplyReq(6),
    PGroupApplyRes(7),
    PGroupInfoReq(8),
    PGroupInfoRes(9),
    PGroupInfoModifyReq(10),
    PGroupInfoModifyRes(11),
    PGroupSearchReq(12),
    PGroupSearchRes(13),
    PGroupQuitReq(14),
    PGroupQuitRes(15),
    PGroupListReq(16),
    PGroupListRes(17),
    PGroupSearchKeywordsReq(18),
    PGroupSearchKeywordsRes(19),
    /**
     * Alone in 20-31; 20 to 25 and 28 to 31 decode to null.
     */
    PGroupManagerMsgReq(26),
    PGroupManagerMsgRes(27),
    /**
     * The member block fills 32-39 exactly; 40 to 47 are unassigned.
     */
    PGroupMemberListReq(32),
    PGroupMemberListRes(33),
    PGroupMemberReq(34),
    PGroupMemberRes(35),
    PGroupMemberModifyReq(36),
    PGroupMemberModifyRes(37),
    PGroupMemberSearchReq(38),
    PGroupMemberSearchRes(39),
    /**
     * 50 to 63 are unassigned after this pair.
     */
    PTopicListReq(48),
    PTopicListRes(49),
    /**
     * Check-in and gold-coin history occupy 64-67; 68 to 79 are unassigned.
     */
    PGroupCheckinUserListReq(64),
    PGroupCheckinUserListRes(65),
    PGroupGoldCoinHistoryReq(66),
    PGroupGoldCoinHistoryRes(67),
    /**
     * Props and gifts run 80-89. 89 is the highest code, so anything above decodes to null.
     */
    PGroupPropReq(80),
    PGroupPropRes(81),
    PGroupGiftCountReq(82),
    PGroupGiftCountRes(83),
    PGroupGiftListReq(84),
    PGroupGiftListRes(85),
    PGroupGiftNumStatReq(86),
    PGroupGiftNumStatRes(87),
    PGroupGiftPermissionSettingReq(88),
    PGroupGiftPermissionSettingRes(89);

    /**
     * Each constant here must equal its enum constructor argument. They are compile-time ints for
     * switch labels and are listed alphabetically, so a mismatch with the numeric list above is
     * easy to miss.
     */
    public static final int PGroupApplyDisposeReq_VALUE = 4;
    public static final int PGroupApplyDisposeRes_VALUE = 5;
    public static final int PGroupApplyReq_VALUE = 6;
    public static final int PGroupApplyRes_VALUE = 7;
    public static final int PGroupCheckinUserListReq_VALUE = 64;
    public static final int PGroupCheckinUserListRes_VALUE = 65;
    public static final int PGroupCreateReq_VALUE = 0;
    public static final int PGroupCreateRes_VALUE = 1;
    public static final int PGroupDestroyReq_VALUE = 2;
    public static final int PGroupDestroyRes_VALUE = 3;
    public static final int PGroupGiftCountReq_VALUE = 82;
    public static final int PGroupGiftCountRes_VALUE = 83;
    public static final int PGroupGiftListReq_VALUE = 84;
    public static final int PGroupGiftListRes_VALUE = 85;
    public static final int PGroupGiftNumStatReq_VALUE = 86;
    public static final int PGroupGiftNumStatRes_VALUE = 87;
    public static final int PGroupGiftPermissionSettingReq_VALUE = 88;
    public static final int PGroupGiftPermissionSettingRes_VALUE = 89;
    public static final int PGroupGoldCoinHistoryReq_VALUE = 66;
    public static final int PGroupGoldCoinHistoryRes_VALUE = 67;
    public static final int PGroupInfoModifyReq_VALUE = 10;
    public static final int PGroupInfoModifyRes_VALUE = 11;
    public static final int PGroupInfoReq_VALUE = 8;
    public static final int PGroupInfoRes_VALUE = 9;
    public static final int PGroupListReq_VALUE = 16;
    public static final int PGroupListRes_VALUE = 17;
    public static final int PGroupManagerMsgReq_VALUE = 26;
    public static final int PGroupManagerMsgRes_VALUE = 27;
    public static final int PGroupMemberListReq_VALUE = 32;
    public static final int PGroupMemberListRes_VALUE = 33;
    public static final int PGroupMemberModifyReq_VALUE = 36;
    public static final int PGroupMemberModifyRes_VALUE = 37;
    public static final int PGroupMemberReq_VALUE = 34;
    public static final int PGroupMemberRes_VALUE = 35;
    public static final int PGroupMemberSearchReq_VALUE = 38;
    public static final int PGroupMemberSearchRes_VALUE = 39;
    public static final int PGroupPropReq_VALUE = 80;
    public static final int PGroupPropRes_VALUE = 81;
    public static final int PGroupQuitReq_VALUE = 14;
    public static final int PGroupQuitRes_VALUE = 15;
    public static final int PGroupSearchKeywordsReq_VALUE = 18;
    public static final int PGroupSearchKeywordsRes_VALUE = 19;
    public static final int PGroupSearchReq_VALUE = 12;
    public static final int PGroupSearchRes_VALUE = 13;
    public static final int PTopicListReq_VALUE = 48;
    public static final int PTopicListRes_VALUE = 49;

    private final int value;

    SPGroup(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        // Returns the wire code, which differs from ordinal() wherever a gap precedes the
        // constant. For example, PGroupManagerMsgReq has ordinal 20 but value 26.
        return value;
    }

    /**
     * Returns null for any value not listed, including the unassigned gaps.
     */
    public static SPGroup valueOf(int value) {
        // Cases run in numeric order. A constant added to the enum but not to this switch decodes
        // as null, as do negatives and every gap.
        switch (value) {
            case 0:
                return PGroupCreateReq;
            case 1:
                return PGroupCreateRes;
            case 2:
                return PGroupDestroyReq;
            case 3:
                return PGroupDestroyRes;
            case 4:
                return PGroupApplyDisposeReq;
            case 5:
                return PGroupApplyDisposeRes;
            case 6:
                return PGroupApplyReq;
            case 7:
                return PGroupApplyRes;
            case 8:
                return PGroupInfoReq;
            case 9:
                return PGroupInfoRes;
            case 10:
                return PGroupInfoModifyReq;
            case 11:
                return PGroupInfoModifyRes;
            case 12:
                return PGroupSearchReq;
            case 13:
                return PGroupSearchRes;
            case 14:
                return PGroupQuitReq;
            case 15:
                return PGroupQuitRes;
            case 16:
                return PGroupListReq;
            case 17:
                return PGroupListRes;
            case 18:
                return PGroupSearchKeywordsReq;
            case 19:
                return PGroupSearchKeywordsRes;
            case 26:
                return PGroupManagerMsgReq;
            case 27:
                return PGroupManagerMsgRes;
            case 32:
                return PGroupMemberListReq;
            case 33:
                return PGroupMemberListRes;
            case 34:
                return PGroupMemberReq;
            case 35:
                return PGroupMemberRes;
            case 36:
                return PGroupMemberModifyReq;
            case 37:
                return PGroupMemberModifyRes;
            case 38:
                return PGroupMemberSearchReq;
            case 39:
                return PGroupMemberSearchRes;
            case 48:
                return PTopicListReq;
            case 49:
                return PTopicListRes;
            case 64:
                return PGroupCheckinUserListReq;
            case 65:
                return PGroupCheckinUserListRes;
            case 66:
                return PGroupGoldCoinHistoryReq;
            case 67:
                return PGroupGoldCoinHistoryRes;
            case 80:
                return PGroupPropReq;
            case 81:
                return PGroupPropRes;
            case 82:
                return PGroupGiftCountReq;
            case 83:
                return PGroupGiftCountRes;
            case 84:
                return PGroupGiftListReq;
            case 85:
                return PGroupGiftListRes;
            case 86:
                return PGroupGiftNumStatReq;
            case 87:
                return PGroupGiftNumStatRes;
            case 88:
                return PGroupGiftPermissionSettingReq;
            case 89:
                return PGroupGiftPermissionSettingRes;
            default:
                return null;
        }
    }
}
