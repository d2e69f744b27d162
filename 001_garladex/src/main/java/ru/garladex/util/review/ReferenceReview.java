package ru.garladex.util.review;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.NoSuchElementException;
import java.util.Scanner;

import ru.garladex.tlauncher.entity.Review;
import ru.garladex.tlauncher.exceptions.ConnectServerConfig;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.review.ReviewWindowListener;
import ru.garladex.util.U;
import ru.garladex.util.salf.connection.ConfigSeacher;
import ru.garladex.util.salf.connection.ServerEntity;
import ru.garladex.util.salf.connection.TransferFilesAbstract;

/**
 * Runnable that sends a review message and then the review's files to a server. The listener gets
 * 0 when sending finished, 1 when cancelled and -1 when it failed.
 */
public class ReferenceReview extends TransferFilesAbstract implements Runnable{

	public static final String NAME_FILE_CONFIG = "ConfigReferenceServer.json";
	private ReviewMessage message;
	private ConfigSeacher configSeacher;
	private ReviewWindowListener listener;
	/** this is link on object review */
	private Review review;
	private boolean interrupt = false;


	public ReferenceReview(Review review, ReviewWindowListener listener) {
		this.review = review;
		this.message = new ReviewMessage();
		this.configSeacher = new ConfigSeacher(TLauncher.getAddressServer(), NAME_FILE_CONFIG);
		this.listener = listener;
		// The message carries only file names. File contents follow on the stream in the same
		// order.
		for(File file : review.getListFiles()){
			message.getListNamesOfFiles().add(file.getName());
		}
		message.setTitle(review.getTitle());
		message.setDescription(review.getDescription());
		message.setMailReview(review.getMailReview());
		message.setTypeReview(review.getTypeReview());
	}

	/**
	 * start of sending files to the server
	 */
	@Override
	public void run() {
		Thread.currentThread().setName("ReferenceReview");
		try{
			// read settings for connection from local file
			try {
				// Tries the local config first. On ConnectServerConfig the config is downloaded
				// once and the send is retried, and a second failure goes to backResult.
				sendFiles(configSeacher.readServer());
			} catch (ConnectServerConfig e) {
				// if settings invalid, download new settings from server
				configSeacher.saveConfigFromServer();
				sendFiles(configSeacher.readServer());
			}
		}
        catch(IOException | ConnectServerConfig | NoSuchElementException e){
            // Returns so that no success code is reported after a failure.
            backResult(e);
            return;
        }
		// 1 - cancelled by user, 0 - sent successfully
		if(interrupt)
			listener.eventFilesSend(1);
		else
			listener.eventFilesSend(0);
	}

	private void backResult(Exception ex){
        log(ex);
		listener.eventFilesSend(-1);
	}

	/** method is deprecated, please use method sendFiles(ServerEntity server) */
	@Override
	@Deprecated
	public void sendFiles(String pathArchive) throws IOException{

	}

	/**
	 * send files to the server
	 * @throws IOException
	 * @throws ConnectServerConfig
	 */
	private void sendFiles(ServerEntity server) throws IOException, ConnectServerConfig{

		// get ready
		int port = getPortTransfer(server);
		// A 64 KiB buffer is reused for every file.
		final byte[] array = new byte[65536];
		
		try(Socket socket = new Socket(server.getUrl(), port)) {
			// get streams for data transmission
			final OutputStream out = socket.getOutputStream();
			final InputStream in = socket.getInputStream();
	
			final ObjectOutputStream outObject = new ObjectOutputStream(out);
			final Scanner sc = new Scanner(in);
			
			// first send the message with the review
			outObject.writeObject(message);
			// Flushed so the serialized message is on the wire before any raw file data follows on
			// the same stream.
			outObject.flush();
	
			final DataOutputStream dataOutputStream = new DataOutputStream(out);
			
			// now are sending files
			for (File file : review.getListFiles()) {
	
				// Each file goes out as an 8-byte length followed by raw bytes, and a one-line
				// receipt is then awaited.
				long sizeFile = file.length();
				try (final BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
	
					// send the size of the file
					dataOutputStream.writeLong(sizeFile);
	
					long i = 0;
	
					// send the file
					long read = inputStream.read(array);
					// Sends no more than the length already sent even if the file has grown, and
					// stops at end of file if it has shrunk.
					while (i < sizeFile && read != -1) {
						// The interrupt flag is not cleared here, so each later file also stops right
						// after its length is sent.
						if(Thread.currentThread().isInterrupted()){
							interrupt = true;
							log("review has canceled");
							break;
						}
						read = Math.min(read, sizeFile - i);
						i += read;
						dataOutputStream.write(array, 0, (int) read);
						read = inputStream.read(array);
					}
				}
				dataOutputStream.flush();
				
				// wait receipt
				if(!interrupt)
					sc.nextLine();
			}
	
            log("review has sent");
			in.close();
			out.close();
			sc.close();
			
		}
	}
	
	private void log(Object o){
		U.log("[ReferenceReview] ", o);
	}
}
