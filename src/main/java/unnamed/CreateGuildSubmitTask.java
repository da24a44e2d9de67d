/*
 * Runs after an upload succeeds and sends the create-guild request with the uploaded URL, the
 * name, intro and invite code text, and the activity's main-play game list.
 */
package unnamed;


import com.duowan.gaga.ui.guild.CreateGuildActivity;

class CreateGuildSubmitTask implements Runnable {
    final CreateGuildUploadCallback callback;
    final String uploadedUrl;

    CreateGuildSubmitTask(CreateGuildUploadCallback callback,
            String uploadedUrl) {
        this.callback = callback;
        this.uploadedUrl = uploadedUrl;
    }

    @Override
    public void run() {
        // Field text is read when the task runs, not when the upload started, so edits made during
        // the upload are sent.
        String guildName = CreateGuildActivity.getGuildName(callback.activity).getView().getText().toString();
        String guildDesc = CreateGuildActivity.getGuildIntro(callback.activity).getView().getText().toString();
        String inviteCode = CreateGuildActivity.getGuildInviteCode(callback.activity).getView().getText().toString();
        CreateGuildActivity.requestCreateGuild(callback.activity, uploadedUrl, guildName, guildDesc, inviteCode, CreateGuildActivity.getMainPlayGameList(callback.activity));
    }

}
