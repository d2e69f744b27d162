/*
 * Builds the feedback window. It has a title field, a review-type combo box, an e-mail field, a
 * description area, an add-file button and send and close buttons, placed with SpringLayout. Each
 * button handler passes work to ReviewWindowController. The controller decides whether a picked
 * file is kept and then calls addSendingFileView, which adds a removable button for that file.
 * Send builds a Review, checks it with ValidateReview, shows the progress bar and hands it to the
 * controller. hideProgressBar is the controller's way back once sending ends.
 */
package ru.garladex.tlauncher.ui.review;

import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.filechooser.FileNameExtensionFilter;

import ru.garladex.tlauncher.entity.Review;
import ru.garladex.tlauncher.ui.loc.Localizable;
import ru.garladex.tlauncher.ui.util.ViewlUtil;
import ru.garladex.util.SwingUtil;
import ru.garladex.util.review.FolderEnum;

public class ReviewWindowView extends JFrame {
	/**
	 * Re-enabled when this window closes through its title bar.
	 */
	private JFrame parent;
	
	private JLabel wishesTitle;
	private StyledLabel wishesDescription;
	
	private JLabel mailLabel;
	private JLabel titleReviewLabel;

	private JTextField titleReview;
	private JComboBox<String> titleReviewBox;
	private ReviewJTextArea description;
	private JTextField mailReview;
	/**
	 * Holds the cancel button, so cancelling is only possible while it is shown.
	 */
	private ProgressBar progressBar;
	
	

	
	private JPanel titleDescriptionPanel;
	private JPanel reviewPanel;
	private JPanel buttonPanel;
	private JPanel mailPanel;
	/**
	 * Holds one DeleteButton per attached file, in the order the files were added.
	 */
	private JPanel deleteButtonsPanel;
	private JPanel actionReviewPanel;

	private JButton addFile;
	private JButton close;
	private JButton send;
	private JButton cancel;
	
	private SpringLayout layout;
	
	private ReviewWindowController controller;
	
	/**
	 * Public so the controller's validation uses the same extension list as the chooser.
	 * FileNameExtensionFilter matches extensions case-insensitively and also accepts directories.
	 */
	public static final FileNameExtensionFilter
	    filter = new FileNameExtensionFilter("filter", "zip", "txt", "rar", "doc", "pdf", "log", "gz", "png", "jpeg", "jpg");
	
	public ReviewWindowView(JFrame parent, final ReviewWindowController controller) {
		this.controller = controller;
		this.parent = parent;
		
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		titleDescriptionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		reviewPanel = new JPanel();
		deleteButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		actionReviewPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		wishesTitle = new JLabel(Localizable.get().get("review.window.title"));
		wishesDescription = new StyledLabel(Localizable.get().get("review.label.wishesDescription"));
		
		send = new ReviewButton(Localizable.get().get("review.button.send"));
		close = new ReviewButton(Localizable.get().get("review.button.close"));
		addFile = new ReviewButton(Localizable.get().get("review.button.addFile"));
		
		mailLabel = new JLabel(Localizable.get().get("review.label.mail"));
		titleReviewLabel = new JLabel(Localizable.get().get("review.label.titleReview"));

		cancel = new JButton(Localizable.get().get("ui.cancel"));

		titleReview = new JTextField(20);
		mailReview = new JTextField(20);
		// Item order must match FolderEnum's constant order, because the send handler turns the
		// selected index straight into a FolderEnum value.
		titleReviewBox = new JComboBox<String>(Localizable.get().get("review.box.typeReviewBox").split(","));
		
		description = new ReviewJTextArea(5, 5);
		
		layout = new SpringLayout();
		
		progressBar = new ProgressBar(this, cancel);
		
		// Both labels get the same fixed width of 140, so the title and e-mail fields start at the
		// same x. Their height is the text field's font size plus 5.
		mailLabel.setPreferredSize(new Dimension(140, titleReview.getFont().getSize() + 5));
		titleReviewLabel.setPreferredSize(new Dimension(140, titleReview.getFont().getSize() + 5));
		
		setTitle(Localizable.get().get("review.label.wishesTitle"));
		
		// The size and position come from the parent frame, and the window is not resizable, so
		// the SpringLayout offsets below stay valid.
		final Dimension dimension = ViewlUtil.calculateSizeReview(parent);
		setPreferredSize(dimension);
		setLocation(ViewlUtil.calculatePosition(parent, dimension));
		setResizable(false);
		setLayout(layout);
		SwingUtil.setFavicons(this);
		
		
		reviewPanel.setLayout(new BoxLayout(reviewPanel, BoxLayout.Y_AXIS));
		reviewPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		
		description.setText(Localizable.get().get("review.description"));
		// The grey text marks the description as a hint. The focus listener below clears it.
		description.setForeground(new Color(152, 153, 146));
		description.setLineWrap(true);
		
		wishesDescription.setLineWrap(true);
		wishesDescription.setFont(new Font("Tahoma", Font.PLAIN, 13));
		
		titleDescriptionPanel.add(titleReviewLabel);
		titleDescriptionPanel.add(titleReview);
		titleDescriptionPanel.add(titleReviewBox);
		
		mailPanel.add(mailLabel);
		mailPanel.add(mailReview);
		
		reviewPanel.add(titleDescriptionPanel);
		reviewPanel.add(mailPanel);
		reviewPanel.add(description);
		
		buttonPanel.add(addFile);
		
		actionReviewPanel.add(send);
		actionReviewPanel.add(close);
		

		add(wishesTitle);
		add(wishesDescription);
		add(reviewPanel);
		add(buttonPanel);
		add(actionReviewPanel);
		add(deleteButtonsPanel);
		
		// Every component is pinned to the frame's edges or to the component above it. Changing
		// one offset moves everything chained below it.
		layout.putConstraint(SpringLayout.WEST, wishesTitle, 270, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.NORTH, wishesTitle, 10, SpringLayout.NORTH, this);
		
		layout.putConstraint(SpringLayout.WEST, wishesDescription, 10, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.NORTH, wishesDescription, 10, SpringLayout.SOUTH, wishesTitle);
		layout.putConstraint(SpringLayout.EAST, wishesDescription, -10, SpringLayout.EAST, this);
		
		layout.putConstraint(SpringLayout.WEST, reviewPanel, 25, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.EAST, reviewPanel, -25, SpringLayout.EAST, this);
		layout.putConstraint(SpringLayout.NORTH,reviewPanel, 10, SpringLayout.SOUTH, wishesDescription);
		
		layout.putConstraint(SpringLayout.WEST, buttonPanel,  10, SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.NORTH, buttonPanel, 0, SpringLayout.SOUTH, reviewPanel);
		
		layout.putConstraint(SpringLayout.EAST, actionReviewPanel,  -10, SpringLayout.EAST, this);
		layout.putConstraint(SpringLayout.NORTH,actionReviewPanel, 0, SpringLayout.SOUTH, reviewPanel);
		
		layout.putConstraint(SpringLayout.WEST, deleteButtonsPanel, 10, SpringLayout.WEST, this);
		// A −5 offset pulls the delete buttons 5 px up into the add-file row's bottom margin.
		layout.putConstraint(SpringLayout.NORTH,deleteButtonsPanel, -5,  SpringLayout.SOUTH,buttonPanel);
		
	    cancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				progressBar.setVisible(false);
				// Hides the progress bar first, then interrupts the sending thread through the
				// controller.
				controller.cancelSending();			
			}	    	
	    });
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing from the title bar skips controller.setVisible, so the parent is
				// re-enabled here instead.
				ReviewWindowView.this.parent.setEnabled(true);
			}
		});
	    
	    close.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.setVisible(false);
			}
		});
	    
	    addFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						JFileChooser fileopen = new JFileChooser();
						fileopen.setFileFilter(filter);
						// Without this, the chooser would also offer "All files" and bypass the
						// extension filter.
						fileopen.setAcceptAllFileFilterUsed(false);
					    int ret = fileopen.showDialog(ReviewWindowView.this, Localizable.get().get("review.chooser.addFile"));

					    if (ret == JFileChooser.APPROVE_OPTION) {
					       File file = fileopen.getSelectedFile();
					       controller.addFileToSend(file);
					    }				
					}
				});				
			}
		});
		
		send.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						Review review = new Review();	
						review.setTitle(titleReview.getText());
						review.setDescription(description.getText());
						review.setMailReview(mailReview.getText());
						int select =  titleReviewBox.getSelectedIndex();
						// The combo index picks the enum constant: index 0 gives
						// FolderEnum.values()[0], and so on.
						review.setTypeReview(FolderEnum.values()[select].getName());
						// A review that fails validation is dropped before the progress bar
						// appears.
						if (!ValidateReview.validate(review))
							return;	
						
						progressBar.setVisible(true);
						controller.sendFilesToServer(review);
					}
				});				
			} 	    		    	
	    });
	    
	  //Убираем серый текст-подсказку при первом получении фокуса
  	    description.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
			}
			@Override
			public void focusGained(FocusEvent event) {
			 description.setForeground(Color.BLACK);
			 description.setText("");
			 // After the first focus the listener removes itself, so the user's own text is never
			 // cleared and the hint never comes back.
			 description.removeFocusListener(this);
			}
	    });
		pack();
	}
	
	/**
	 * Its label is the file name. Clicking it removes both the button and that file from the
	 * controller.
	 */
	class DeleteButton extends JButton {
		public DeleteButton(String file, Dimension addFileSize) {
			setText(file);
			setHorizontalTextPosition(JButton.LEFT);
			setIcon(new ImageIcon(getClass().getResource("/ru/garladex/tlauncher/ui/images/Delete-24.png")));
			getMargin().right = 0;
			// Same height as the add-file button. Width is capped at 150, so a long name is cut
			// off rather than widening the row: a 220-wide button becomes 150.
			Dimension dim = new Dimension(getPreferredSize().width, addFileSize.height);
			if (dim.getWidth() > 150)
				dim.width = 150;
			setPreferredSize(dim);
		}
	}
	
	public void addSendingFileView(String fileName) {
		DeleteButton deleteButton = new DeleteButton(fileName, addFile.getPreferredSize());
		deleteButtonsPanel.add(deleteButton);
		deleteButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(final ActionEvent e) {
				EventQueue.invokeLater(new Runnable() {
					@Override
					public void run() {
						deleteButtonsPanel.remove((DeleteButton) e.getSource());
						deleteButtonsPanel.revalidate();
						deleteButtonsPanel.repaint();
						
						// The action command defaults to the button text, which is the file name,
						// so the controller removes the file with that name.
						controller.deleteFile(e.getActionCommand());
					}
				});
			}
		});
		// Without revalidate and repaint, the new button would not appear until the next layout
		// pass.
		deleteButtonsPanel.revalidate();
		deleteButtonsPanel.repaint();		
	}
	
	public void hideProgressBar() {
	    progressBar.setVisible(false);
	}
}
