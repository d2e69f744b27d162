/*
 * Exercises the review window's attachment list and the field checks of a review.
 * ReviewWindowController keeps the files it accepts in its list field. The test reads that field
 * through Support.field to see what addFileToSend accepted or refused. Each test calls
 * Support.start first.
 */
package ru.garladex.tlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

import ru.garladex.Support;
import ru.garladex.tlauncher.entity.Review;
import ru.garladex.tlauncher.ui.loc.Localizable;
import ru.garladex.tlauncher.ui.review.ReviewWindowController;
import ru.garladex.tlauncher.ui.review.ValidateReview;

/** the files a review takes and the fields it needs */
public class ReviewTest {

	/**
	 * Creates or resizes a file in the temp folder to exactly size bytes without writing content,
	 * since only the name and length matter to the checks.
	 */
	private static File file(String name, long size) throws Exception {
		File file = new File(System.getProperty("java.io.tmpdir"), name);
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			out.setLength(size);
		}
		return file;
	}

	@Test
	public void filesAreCheckedAndRemoved() throws Exception {
		Support.start();
		ReviewWindowController controller = new ReviewWindowController(new JFrame());
		List<File> list = Support.field(controller, "list");

		// 5242881 bytes is one byte above the size of the screenshots below, and the file is
		// refused. A ten-byte .exe is refused too, so size is not the only check.
		controller.addFileToSend(file("big.txt", 5242881));
		controller.addFileToSend(file("program.exe", 10));
		assertEquals(0, list.size());
		// Four files of exactly 5242880 bytes are offered but only three are kept, so the list
		// stops at three entries.
		for (int i = 0; i < 4; i++)
			controller.addFileToSend(file("shot" + i + ".png", 5242880));
		assertEquals(3, list.size());
		// deleteFile matches by file name and keeps the remaining files in the order they were
		// added.
		controller.deleteFile("shot1.png");
		assertEquals("[shot0.png, shot2.png]", list.stream().map(File::getName).toList().toString());
	}

	@Test
	public void reviewFieldsAreValidated() throws Exception {
		Support.start();
		// Each failing case changes one field of the passing review: a blank title, an empty
		// description, a description equal to the localized review.description text, and a mail
		// without @.
		assertTrue(ValidateReview.validate(review("Title", "It broke", "me@mail.test")));
		assertFalse(ValidateReview.validate(review(" ", "It broke", "me@mail.test")));
		assertFalse(ValidateReview.validate(review("Title", "", "me@mail.test")));
		assertFalse(ValidateReview.validate(review("Title", Localizable.get().get("review.description"), "me@mail.test")));
		assertFalse(ValidateReview.validate(review("Title", "It broke", "me.mail.test")));
	}

	private static Review review(String title, String description, String mail) {
		Review review = new Review();
		review.setTitle(title);
		review.setDescription(description);
		review.setMailReview(mail);
		return review;
	}
}
