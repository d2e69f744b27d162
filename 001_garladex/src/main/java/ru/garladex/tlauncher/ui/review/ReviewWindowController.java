/*
 * Keeps the list of files attached to a review and drives sending it. The view forwards user
 * actions here: adding files, removing them, sending and cancelling. Each added file is checked,
 * stored and echoed back to the view as a delete button. Sending starts a background thread
 * running ReferenceReview with this controller as its listener. eventFilesSend then moves to the
 * event thread to hide the progress bar, close the window and show the outcome.
 */
package ru.garladex.tlauncher.ui.review;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import ru.garladex.tlauncher.entity.Review;
import ru.garladex.tlauncher.ui.alert.Alert;
import ru.garladex.tlauncher.ui.loc.Localizable;
import ru.garladex.util.FileUtil;
import ru.garladex.util.MinecraftUtil;
import ru.garladex.util.U;
import ru.garladex.util.review.FolderEnum;
import ru.garladex.util.review.ReferenceReview;

public class ReviewWindowController implements ReviewWindowListener {

	/**
	 * Built in the constructor and given this controller, so the view and the controller each hold
	 * the other.
	 */
	private ReviewWindowView view;
	private JFrame frame;
	/**
	 * Files to upload: the ones the user picked, plus the log archive that sendFilesToServer may
	 * append.
	 */
	private List<File> list;
	/**
	 * Worker started by the latest sendFilesToServer; cancelSending interrupts it.
	 */
	private Thread referenceReview;

	public ReviewWindowController(JFrame frame) {
		this.frame = frame;
		view = new ReviewWindowView(frame, this);
		list = new ArrayList<File>();
	}
	
	public void setVisible(final boolean visible) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Disables the parent while the review window shows and re-enables it on hide, so
				// the window acts like a modal dialog.
				frame.setEnabled(!visible);
				view.setVisible(visible);
			}
		});
	}
	
	public void addFileToSend(File file) {
		if (!validate(file))
			return;
		
		list.add(file);
		view.addSendingFileView(file.getName());
	}
	
	public void deleteFile(String file) {
		// Removes only the first file whose name matches, then stops, so the loop never keeps
		// going over a changed list.
		for (File fil: list) {
			if (fil.getName().equals(file)) {
				list.remove(fil);
				break;
			}
		}
	}
		
	public void sendFilesToServer(Review review) {
		// Only bug, complaint and lack reviews get the zipped log folder attached; other types
		// send just the user's files.
		if (review.getTypeReview().equals(FolderEnum.BUG.getName()) ||
				review.getTypeReview().equals(FolderEnum.COMPLAINT.getName()) || 
				review.getTypeReview().equals(FolderEnum.LACK.getName())) {
			addLogToReview();
		}
		review.setListFiles(list);
		referenceReview = new Thread(new ReferenceReview(review, this));
		referenceReview.start();		
	}
	
	public void cancelSending() {
		referenceReview.interrupt();
	}

	@Override
	public void eventFilesSend(final int result) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				view.hideProgressBar();
				setVisible(false);
				// 0 means success and -1 means failure; any other result closes the window with no
				// message.
				if (result == 0) {
					Alert.showMessage("", Localizable.get().get("review.message.sendFile"));
				}
				
				else if (result == -1) {
					Alert.showMonologError(Localizable.get().get("alert.error.send.log.unsuccess"), 0);
				}
			}
		});
	}
	
	//Проверка файла на размер, на тип, на количество добавленых файлов.
	private boolean validate(File file) {
		//Если количество имеющихся файлов на отправке достигло 3.
		if (list.size() == 3) {
			Alert.showWarning(Localizable.get().get("review.chooser.warning.maxFile.title"), Localizable.get().get("review.chooser.warning.maxFile"));
			return false;
		}
		
		//Если размер файла на отправку больше 5 мегабайт.
		if (file.length() > 5242880) {
			Alert.showWarning(Localizable.get().get("review.chooser.warning.limitMaxSize.title"), Localizable.get().get("review.chooser.warning.limitMaxSize"));
			return false;
		}
		
		//Если тип файла не является допустимым.
		if (!ReviewWindowView.filter.accept(file)) {
			Alert.showWarning(Localizable.get().get("review.chooser.warning.limitMaxSize.title"), Localizable.get().get("review.chooser.warning.incorrectFile"));
			return false;
		}
		return true;			
	}
	
	private void addLogToReview() {
		try {
			// Archives the logs/log4jFiles folder under the game's working directory. On an
			// IOException the review is sent without logs.
			String archivePath = FileUtil.archiveFile(new File(MinecraftUtil.getWorkingDirectory().getPath(),"/logs/log4jFiles").getCanonicalPath());
			list.add(new File(archivePath));
		} catch (IOException e) {
		    U.log(e);
		}	
	}	
}
