/*
 * Holds a download request, a source and a destination, plus a listener for the outcome; the int
 * constants are the result codes. startDownload passes this object to a new DownloadFileTask and
 * executes it. The default listener does nothing, so callers may skip setListener.
 */
package com.evdaria.chromecastapps;

public class DownloadFile{
	
	public static final int DOWNLOADEDFILE_SUCCESS     	= 0;
	public static final int DOWNLOADEDFILE_ERROR_NOSPACE = 1;
	public static final int DOWNLOADEDFILE_ERROR_CONNECTION = 2;
	public static final int DOWNLOADEDFILE_ERROR_CONNECTION_2ATTEMPTS = 3;
	public static final int UNKNOWN_HOST_EXCEPTION = 4;
	
	protected String source = null;
	protected String destination = null;
	protected DownloadFileListener listener ;

	
	
	public DownloadFile(String source, String destination){
		this.source = source;
		this.destination = destination;
		// The no-op default keeps listener non-null unless setListener is passed null.
		listener = new DownloadFileListener() {
			public void onSuccessDownload() {
				
			}
			public void onFailDownload() {				
			}
		};		
	}	
	
	public interface DownloadFileListener{
		  public void onSuccessDownload(); 
		  public void onFailDownload();
    }
	
	public void setListener(DownloadFileListener listener){
	this.listener = listener;	
	}
	
	public void startDownload(){
		// Each call creates and executes a new task, so calling it twice runs two tasks that share
		// this object.
		new DownloadFileTask(DownloadFile.this).execute();
	}
	
}
