/*
 * Shows a progress dialog while an update package downloads, then reacts to the outcome.
 * startDownload builds one instance, which registers for the update-result event and binds to the
 * update state's downloadProgress. It then opens the dialog and asks the update lifecycle handler
 * to download. Each progress change moves the dialog. The result event closes the dialog, drops
 * both bindings and the static reference, then shows an error toast or asks for installation.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.update.UpdateModule;
import com.duowan.gagax.R;

public class UpdateDownloader  {

	public static boolean downloading = false;
	
	private DownloadDialog progressDialog = null;
	
	// Event and KVO bindings hold their targets weakly, so the running download is kept here until its result.
	private static UpdateDownloader current = null;
	
	private UpdateDownloader(int style){
		progressDialog = new DownloadDialog(style);
		EventCenter.register(this);
		Kvo.bind(ModuleHolders.updateHolder.getValue(), this);
	}
	
	/**
	 * 是否在下载
	 */
	public static boolean isDownloading(){
		return downloading;
	}
	/**
	 * 启动下载
	 * @param style - Dialog的样式
	 * @param totalValue - 总大小
	 * @param curValue - 当前大小
	 */
	public static void startDownload(int style, final int totalValue, final int curValue){
		if(downloading){//正在下载时只弹出提示
			ToastUtil.showToastRes(R.string.update_downloading);
		}else{
			final UpdateDownloader updateDownloader = new UpdateDownloader(style);
			current = updateDownloader;
			updateDownloader.beginDownload(totalValue, curValue);
		}
	}
	
	private void beginDownload(final int total, final int current){
		// The dialog is seeded with the caller's total and current sizes and the downloading label
		// before it is shown.
		progressDialog.setRes(total, current, R.string.file_downloading);
		progressDialog.start();
		LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).downloadApk();
	}
	
	@KvoAnnotation(name = "downloadProgress", mainThread = true)
	public void onProgressChanged(Kvo.KvoEvent kvo){
		final int value = (Integer)kvo.newValue;
		progressDialog.setCurValue(value);
	}
	
	@FwEventAnnotation(event = "E_Update_UpdateResult", mainThread = true)
	public void onUpdateEventResult(EventCenter.EventArgs args){
		UpdateModule.UpdateResult result = (UpdateModule.UpdateResult) EventCenter.EventArgs.argsOf(args)[0];
		progressDialog.stop();
		// Bindings are dropped on every result, not only success, so the instance can be released
		// and a later startDownload builds a fresh one.
		EventCenter.unregister(this);
		Kvo.unbind(ModuleHolders.updateHolder.getValue(), this);
		current = null;
		// Results other than the two errors and Ready only close the dialog.
		if(result == UpdateModule.UpdateResult.DownloadError || result == UpdateModule.UpdateResult.InstallError){
			ToastUtil.showToastRes(R.string.update_invalid);
		}else if(result == UpdateModule.UpdateResult.Ready){
			LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).installApk();
		}
	}
}
