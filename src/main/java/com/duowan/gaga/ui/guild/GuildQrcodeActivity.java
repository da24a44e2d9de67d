/*
 * Shows a shareable card for one guild: logo, name, id, member count, up to five member avatars
 * and a QR code that encodes a guild URL built from the id. readArguments loads the gid and cached
 * group info, finds the views and renders the QR bitmap. registerKvoListeners then binds the
 * activity to the group info, the group state and the member data, so the annotated handlers
 * update the card on the main thread. The save button's click class uses the static accessors to
 * get the card view and to call saveQrcodeToFile, which writes a PNG and adds it to the media
 * store. onDestroy unbinds the same three objects.
 */
package com.duowan.gaga.ui.guild;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DataCaches;
import unnamed.GroupMemberList;
import unnamed.GuildQrcodeSaveClick;
import unnamed.ImageUtils;
import unnamed.Kvo;
import unnamed.FileManager;
import unnamed.Logger;
import unnamed.QrcodeEncoder;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class GuildQrcodeActivity extends GFragmentActivity{

    // 公会logo
    private ThumbnailView mLogo;
    // 公会名
    private TextView mGuildName;
    // 公会ID
    private TextView mGuildId;
    // 公会成员数量
    private TextView mMemberCount;
    // 公会成员头像gallery
    private LinearLayout mMembersGallery;
    /**
     * Cap on the avatars shown: a search list of 8 members shows the first 5, and a list of 3
     * shows all 3.
     */
    private int mMaxMemberItem = 5;
    // 二维码图片
    private ImageView mQrcodeImage;
    // 保存按钮
    private Button mSaveBtn;
    // 二维码卡片
    private View mQrcodeCardView;

    private long mGid;

    /**
     * Cached group info; the name, logo and member-count handlers follow its changes, and
     * setMemberCount reads members from here instead of from the event.
     */
    private JDb.JGroupInfo mUserGroup;

    public static View getQrcodeCardView(GuildQrcodeActivity activity) {
        return activity.mQrcodeCardView;
    }

    /**
     * Static bridge so the save click class can call the private file writer.
     */
    public static void saveQrcode(GuildQrcodeActivity activity, Bitmap bitmap) {
        activity.saveQrcodeToFile(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_qrcode);
        readArguments(savedInstanceState);
        // Runs after readArguments because mUserGroup must be loaded and the views found before
        // any handler can fire.
        registerKvoListeners();
    }
    
    private void registerKvoListeners() {
        Kvo.bind(mUserGroup, this);
        Kvo.bind(DataCaches.GroupState.ofGid(mGid), this);
        Kvo.bind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGid), this);
    }
    
    private void unregisterKvoListeners() {
        Kvo.unbind(mUserGroup, this);
        // Each object is looked up again by gid in the same way it was for the bind.
        Kvo.unbind(DataCaches.GroupState.ofGid(mGid), this);
        Kvo.unbind(LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(mGid), this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterKvoListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("guild_id", mGid);
    }


    private void readArguments(Bundle savedInstanceState) {
        Bundle bundle;
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        mGid = bundle.getLong("guild_id");
        mUserGroup = JDb.JGroupInfo.groupInfoByGid(mGid, null);
        findViews();
        // The raw numeric id shown as decimal text.
        mGuildId.setText(mGid+"");
        bindSaveButton();
    }

    private void bindSaveButton() {
        mSaveBtn.setOnClickListener(new GuildQrcodeSaveClick(this));
        
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void setGroupName(Kvo.KvoEvent event) {
        String name = (String) event.newValue;
        mGuildName.setText(name);
    }
    
    @KvoAnnotation(name = "logourl", mainThread = true)
    public void setGroupLogo(Kvo.KvoEvent event) {
        String url = (String) event.newValue;
        mLogo.setImageURI(url);
    }

    @KvoAnnotation(name = "members", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setMemberCount(Kvo.KvoEvent event) {
        // The member count is formatted into a string resource and parsed as HTML, so that
        // resource may contain markup.
        String homeHtmlStr = String.format(getResources().getString(R.string.qrcode_guild_member_count), mUserGroup.members);
        mMemberCount.setText(Html.fromHtml(homeHtmlStr));
    }

    @KvoAnnotation(name = "SearchGroupMemberList", targetClass = GroupMemberList.class, mainThread = true)
    public void setMemberList(Kvo.KvoEvent event) {
        GroupMemberList memberList = (GroupMemberList) event.source;
         if (mMembersGallery != null) {
         List<JDb.JGroupMember> list = memberList.SearchGroupMemberList;
         
         // Old avatars are removed first so repeated search events rebuild the row rather than add
         // to it.
         mMembersGallery.removeAllViews();
         for (int i = 0; i < Math.min(list.size(), mMaxMemberItem); i++) {
         ThumbnailView avatar = createMemberThumbnail(list.get(i));
            // Each avatar is a 30dp square converted to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 30.0F), DensityUtils
         .dpToPx(this, 30.0F));
         layoutParams.gravity = Gravity.CENTER_VERTICAL;
         // No margin before the first avatar and 12dp before each later one, so five avatars span
         // 5*30 + 4*12 = 198dp.
         layoutParams.leftMargin = i == 0 ? 0 : DensityUtils.dpToPx(this, 12.0F);
         mMembersGallery.addView(avatar, layoutParams);
         }
         }
         
    }
    
    private ThumbnailView createMemberThumbnail(JDb.JGroupMember memberInfo) {
        ThumbnailView image = new ThumbnailView(this);
        // The same default user drawable is passed for both temporary image slots.
        image.setTempImages(R.drawable.icon_default_user_logo_rectangle, R.drawable.icon_default_user_logo_rectangle);
        image.setCacheInDisk(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setRoundImageParams(true, 0.1f);
        // The member's logo URL is taken from the local user database by uid, and the query result
        // is dereferenced directly.
        image.setImageURI(Ln.getLocalDb().queryUserInfo(memberInfo.uid).logourl);
         return image;
    }

    private void findViews() {
        mLogo = (ThumbnailView) findViewById(R.id.qrcode_guild_logo);
        mGuildName = (TextView) findViewById(R.id.qrcode_guild_name);
        mGuildId = (TextView) findViewById(R.id.qrcode_guild_id);
        mMemberCount = (TextView) findViewById(R.id.qrcode_guild_members_count);
        mMembersGallery = (LinearLayout) findViewById(R.id.qrcode_guild_members);
        mQrcodeImage = (ImageView) findViewById(R.id.guild_qrcode);
        mSaveBtn = (Button) findViewById(R.id.save_btn);
        mQrcodeCardView = findViewById(R.id.qrcode_card);

        // The QR code is rendered once here; if encoding fails, createQrcodeBitmap returns null
        // and the image view gets a null bitmap.
        mQrcodeImage.setImageBitmap(createQrcodeBitmap());
    }
    
    
    
    /** 生产二维码的 bitmap对象 */
    private Bitmap createQrcodeBitmap () {
        Bitmap bitmap = null;
        String url = buildGuildUrl(mGid +"");
        QrcodeEncoder encoder = new QrcodeEncoder(url, null, "TEXT_TYPE",BarcodeFormat.QR_CODE.toString(), 500);
        try {
            // On WriterException the stack trace is printed and null is returned.
            bitmap = encoder.encode();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    /** 公会二维码 url的组合 */
    private String buildGuildUrl(String gid) {
       // For gid 12345 this gives "app.example/g/12345".
       return "app.example/g/" +gid;
    }

    /** 保存 bitmap对象到本地*/
    private void saveQrcodeToFile(Bitmap bmp) {
        // A null bitmap is skipped without any message.
        if (null != bmp) {
            String filePath = getQrcodeFilePath();
            File file = new File(filePath);
            // Any earlier file for the same guild is deleted, so each save replaces
            // qrcode_<gid>.png.
            if (file.exists()) {
                file.delete();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 90; the whole image is
            // compressed in memory before anything is written.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
            FileOutputStream fos = null;
            try {
                file.createNewFile();
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                // The media store insert and the success toast happen only after the write
                // succeeds; an IOException leads to a log entry and the failure toast.
                ImageUtils.insertImageToMediaStore(this, filePath);
                ToastUtil.showToast(getString(R.string.save_to_local_as) + filePath);
            } catch (IOException e) {
                Logger.e(this, "save file IOException" + e.getMessage());
                ToastUtil.showToast(getString(R.string.save_to_local_failed));
            } finally {
                // The stream is closed whether or not the write failed.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getQrcodeFilePath() {
        // Gives, for example, qrcode_12345.png inside the directory returned by
        // FileManager.getImagePath.
        return FileManager.getImagePath("qrcode_" + mGid + ".png");
    }
    /**
     * 将一个View转换成bitmap

     */
    public Bitmap getBitmapFromView(View view) {
        // The bitmap matches the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            // The background is painted first so the view's content lands on top of it.
            background.draw(canvas);
        } else {
            // 如果你不设置canvas画布为白色，则生成透明
            canvas.drawColor(Color.WHITE);
            
        }
        
        
        // Draws the view's own content onto the canvas over the background or white fill.
        view.draw(canvas);

        return bitmap;
    }

}
