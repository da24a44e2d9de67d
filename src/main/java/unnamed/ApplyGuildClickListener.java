/*
 * Reads the guild ids typed into the activity's input and checks them against the activity's id
 * pattern. When five ids are found, it sends them through the user module's applyInviteCodes
 * request, and ApplyGuildResponseCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.ApplyGoodGuildActivty;
import com.duowan.gagax.R;

import java.util.regex.Matcher;

public class ApplyGuildClickListener implements View.OnClickListener {
    final ApplyGoodGuildActivty activity;

    public ApplyGuildClickListener(ApplyGoodGuildActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed first, so input of only spaces counts as empty.
        String input = ApplyGoodGuildActivty.getEagerNumber(activity).getText().toString().trim();
        if(input.length() == 0) {
            ToastUtil.showToastRes(R.string.guilds_can_not_be_empty);
        } else {
            Matcher m = ApplyGoodGuildActivty.getGidsRegex().matcher(input);
            if(m.matches()) {
                // The pattern must yield at least nine capture groups; the odd-numbered groups 1,
                // 3, 5, 7 and 9 become the five submitted ids.
                if(m.groupCount() < 9) {
                    ToastUtil.showToastRes(R.string.format_wrong);
                } else {
                    String[] guilds = new String[]{
                        m.group(1),
                        m.group(3),
                        m.group(5),
                        m.group(7),
                        m.group(9),
                    };
                    LogTags.usrTag
                        .getHandlerAs(ModuleCallbacks.UserCallbacks.class)
                        .applyInviteCodes(guilds, new ApplyGuildResponseCallback(this));
                }
            } else {
                ToastUtil.showToastRes(R.string.format_wrong);
            }
        }
    }
}
