package ru.garladex.tlauncher.ui.review;

import ru.garladex.tlauncher.entity.Review;
import ru.garladex.tlauncher.ui.alert.Alert;
import ru.garladex.tlauncher.ui.loc.Localizable;

public class ValidateReview {

	/**
	 * Warns and gives false for an empty title, an empty or untouched description, or a mail
	 * without '@'.
	 */
	public static boolean validate(Review review) {
		String key = null;
		if (review.getTitle().trim().isEmpty())
			key = "review.warning.titleReview";
		else if (review.getDescription().trim().isEmpty()
				|| review.getDescription().equals(Localizable.get().get("review.description")))
			key = "review.warning.description";
		else if (!review.getMailReview().contains("@"))
			key = "review.warning.mail";
		if (key == null)
			return true;
		Alert.showWarning(Localizable.get().get("review.warning.title"), Localizable.get().get(key));
		return false;
	}
}
