/*
 * Decodes a GIF file into a Movie for a gif content view and asks that view to refresh once the
 * Movie is set.
 */
package unnamed;

import android.graphics.Movie;

import com.duowan.gaga.ui.images.view.ImageBrowserGifContent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GifDecodeTask implements Runnable {

	final ImageBrowserGifContent content;
	final File file;
	
	public GifDecodeTask(ImageBrowserGifContent content,File file) {
		this.content = content  ;
		this.file = file ;
	}
	
	@Override
	public void run() {
		BufferedInputStream is = null ;
        try {
        	// Skip the work if the content is detached or already holds a Movie, so a repeated run
        	// never decodes twice.
        	if(ImageBrowserGifContent.getIsDetached(content).get() || ImageBrowserGifContent.getMovie(content)!=null){
        		return;
        	}
            is = new BufferedInputStream(new FileInputStream(file));
            // mark the whole file so the decoder can reset the stream
            is.mark((int) file.length());
            ImageBrowserGifContent.setMovie(content,Movie.decodeStream(is)) ;
            // Only a visible content is refreshed; an off-screen one keeps the Movie until it is
            // drawn again.
            if(ImageBrowserGifContent.isVisible(content)){
            	ImageBrowserGifContent.refresh(content) ;
            }
        } catch (FileNotFoundException e) {
        	Logger.e(this, "file not found") ;
        } finally {
            // The stream is closed whether or not decoding finished; an error on close is only
            // logged.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            	Logger.e(this, "stream close exception") ;
            }
        }
	}

}
