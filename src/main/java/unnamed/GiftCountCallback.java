/*
 * Receives the group gift count reply and writes the count as text into the fragment's
 * giftMoreNumText; for example, 7 becomes "7".
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import protocol.GroupGiftCountRes;

class GiftCountCallback implements RequestManager.RequestCallback{

    final GuildDetailFragment owner;

    GiftCountCallback(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }


    @Override
    public void onRespond(Response paramProtocolResponse) {
        GroupGiftCountRes countRes = paramProtocolResponse.getBody().groupGiftCountRes;
        if (countRes.result.success){
            int count = countRes.count.intValue();
            owner.giftMoreNumText.setText(count+"");
        }else {
            // A failed reply passes its result code to Ln.handleErrorCode and leaves the text
            // unchanged; a timeout is only logged.
            Ln.handleErrorCode(this , countRes.result.code);
        }
    }

    @Override
    public void onTimeOut(Response paramProtocolResponse) {
        Logger.e(this, "fetch group gift count timeout");
    }
}
