package unnamed;

import com.duowan.gaga.ui.dialog.CommonActionDialog;
import com.duowan.gagax.R;

/**
 * 动态列表/评论列表弹框的操作项
 */
public class CommonActionDialogItems {
    // == 帖子相关：
    // 非owner的操作
    public static final CommonActionDialog.ActionItem[] guestActions = new CommonActionDialog.ActionItem[] { new CommonActionDialog.ActionItem(16, R.string.share_to_guild)
            , new CommonActionDialog.ActionItem(12, R.string.reply) // 回复
            , new CommonActionDialog.ActionItem(11, R.string.report) // 举报
    };

    // owner操作
    public static final CommonActionDialog.ActionItem[] ownerActions = new CommonActionDialog.ActionItem[] { new CommonActionDialog.ActionItem(16, R.string.share_to_guild)
            , new CommonActionDialog.ActionItem(1, R.string.edit_topic) // 编辑
            , new CommonActionDialog.ActionItem(12, R.string.reply)
            , new CommonActionDialog.ActionItem(11, R.string.report)
    };

    // 带删除的操作
    public static final CommonActionDialog.ActionItem[] ownerDeleteActions = new CommonActionDialog.ActionItem[] { new CommonActionDialog.ActionItem(16, R.string.share_to_guild)
            , new CommonActionDialog.ActionItem(10, R.string.delete) // 删除
            , new CommonActionDialog.ActionItem(11, R.string.report)
    };

    // == 回复相关：
    // 非owner操作
    public static final CommonActionDialog.ActionItem[] replyReportActions = new CommonActionDialog.ActionItem[] { new CommonActionDialog.ActionItem(13, R.string.reply) // 回复
            , new CommonActionDialog.ActionItem(15, R.string.report) // 举报
    };

    // 带删除回复的操作
    public static final CommonActionDialog.ActionItem[] replyDeleteReportActions = new CommonActionDialog.ActionItem[] { new CommonActionDialog.ActionItem(13, R.string.reply) // 回复
            , new CommonActionDialog.ActionItem(14, R.string.forum_delete_comment) // 删除回复
            , new CommonActionDialog.ActionItem(15, R.string.report) // 举报
    };
}
