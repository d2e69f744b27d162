/*
 * Builds a centred scene that lists server info pages from the container model, one coloured
 * clickable row per page, with a home button that returns to the default scene. The constructor
 * stores the model before creating PanelPageManager, because that inner panel reads it to build
 * its rows. The panel then sizes itself from the summed preferred heights. Each ServerView darkens
 * its colour while the mouse is over it. A left click passes the page's server id and the click's
 * screen position to the launcher's popup menu manager.
 */
package ru.garladex.tlauncher.ui.scenes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ru.garladex.tlauncher.entity.ServerInfoPage;
import ru.garladex.tlauncher.entity.ServerInfoPageContainer;
import ru.garladex.tlauncher.managers.popup.menu.page.ServerInfoPageController;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.MainPane;
import ru.garladex.tlauncher.ui.center.CenterPanel;
import ru.garladex.tlauncher.ui.loc.LocalizableLabel;
import ru.garladex.tlauncher.ui.swing.ImageButton;
import ru.garladex.tlauncher.ui.swing.extended.BorderPanel;
import ru.garladex.tlauncher.ui.swing.extended.ExtendedPanel;

public class ServerPageManagerScene extends PseudoScene {
	
	/**
	 * Kept for the scene but not read anywhere in this class.
	 */
	private ServerInfoPageController serverInfoPageController;
	/**
	 * Must be set before PanelPageManager is built, since its constructor iterates this
	 * container's list.
	 */
	private ServerInfoPageContainer model;
	private PanelPageManager panel;
	
	public ServerPageManagerScene(MainPane mp, ServerInfoPageController serverInfoPageController, ServerInfoPageContainer model) {
		super(mp);
		this.serverInfoPageController = serverInfoPageController;
		this.model = model;
		
		panel = new PanelPageManager();
		// Centres the panel in the scene using the sizes known at construction; for example, a
		// scene 800 wide and a panel 550 wide give x = 125.
		panel.setLocation((getWidth() / 2) - (panel.getWidth() / 2), (getHeight() / 2) - (panel.getHeight() / 2));
		add(panel);
	}
	
	public void showScene(){
		getMainPane().setScene(this);
	}
	
	/**
	 * Stacks a title, the server rows and a home button, and computes its own fixed size rather
	 * than relying on a layout's preferred size.
	 */
	class PanelPageManager extends CenterPanel {
		private ImageButton back;
		private JPanel panelServers;
		
		public PanelPageManager(){
			super(squareInsets);
			
			// Starts the height total from twice the bottom inset of squareInsets; each section's
			// preferred height is added to it below.
			int height = squareInsets.bottom + squareInsets.bottom;
			
			ExtendedPanel p = new ExtendedPanel(new FlowLayout());
			BorderPanel panel = new BorderPanel(0, 5);
			LocalizableLabel label = new LocalizableLabel("server.page.title");
			
			Font f = label.getFont();
			// Enlarges the title font by 1.3 and truncates, so a size of 12 becomes 15.
			label.setFont(new Font(f.getName(), f.getStyle(), (int) (f.getSize() * 1.3)));
			p.add(label);
			panel.setNorth(p);
			
			panelServers = new JPanel();
			panelServers.setLayout(new BoxLayout(panelServers, BoxLayout.Y_AXIS));
			panelServers.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			
			height += label.getPreferredSize().getHeight();
			Component strut = Box.createVerticalStrut(1);
			// Each row is followed by a one-pixel grey strut that acts as a separator line.
			for(ServerInfoPage server : model.getList()){
				ServerView view = new ServerView(server);
				panelServers.add(view);
				strut = Box.createVerticalStrut(1);
				strut.setBackground(Color.GRAY);
				panelServers.add(strut);
			}
			// Drops the separator after the last row. With an empty list, strut is the initial one
			// that was never added, so nothing is removed.
			panelServers.remove(strut);
			height += panelServers.getPreferredSize().getHeight();
			
			panel.setCenter(panelServers);
			
			ExtendedPanel buttons = new ExtendedPanel(new FlowLayout());
			back = new ImageButton("home.png");
			Dimension dim = back.getPreferredSize();
			// Triples the button's width and keeps its height.
			dim.setSize(dim.getWidth() * 3, dim.height);
			back.setPreferredSize(dim);
			
			back.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getMainPane().openDefaultScene();
				}
			});
			buttons.add(back);
			height += buttons.getPreferredSize().getHeight();
			panel.setSouth(buttons);
			
			
			add(panel);
			height += 20;
			// Width is fixed at 550; 20 pixels of slack are added to the summed height.
			setSize(new Dimension(550, height));
			
		}
		
	}
	
	/**
	 * One row for a single page: a bold short description above a plain additional description,
	 * with the version beside them.
	 */
	class ServerView extends JPanel{
		private Font fontTop;
		private Font fontBotton;
		private JLabel topLabel;
		private JLabel bottonLabel;
		private JLabel versionLabel;
		private Color colorDefault;
		private Color colorMouseUnder;
		
		private static final int WIDTH_DESC = 440;
		private static final int WIDTH_VERSION = 50;
		
		private ServerInfoPage server;
		
		public ServerView(ServerInfoPage server){
			this.server = server;
			setLayout(new FlowLayout(FlowLayout.LEFT));
			this.colorDefault = server.getColor();
			// The hover colour lowers only the green channel by 30, clamped at 0; for example,
			// (100, 20, 50) becomes (100, 0, 50).
			this.colorMouseUnder = new Color(colorDefault.getRed(), Math.max(0, colorDefault.getGreen() - 30), colorDefault.getBlue());
			this.fontTop = new Font("Sans-serif", Font.BOLD, 17);
			this.fontBotton = new Font("Sans-serif", Font.PLAIN, 13);
			
			this.topLabel = new JLabel(server.getShortDescription());
			topLabel.setFont(fontTop);
			Dimension dTop = topLabel.getPreferredSize();
			// Forces a fixed width of 440 and keeps the label's natural height, so every row lines
			// up whatever the text length.
			dTop.width = WIDTH_DESC;
			topLabel.setPreferredSize(dTop);
			
			bottonLabel = new JLabel(server.getAddDescription());
			bottonLabel.setFont(fontBotton);
			Dimension dBotton = bottonLabel.getPreferredSize();
			dBotton.width = WIDTH_DESC;
			bottonLabel.setPreferredSize(dBotton);
			
			versionLabel = new JLabel(server.getVersion());
			int heightVersion = dBotton.height + dTop.height;
			final Dimension dVersion = versionLabel.getSize();
			dVersion.setSize(WIDTH_VERSION, heightVersion);
			versionLabel.setFont(fontTop);
			
			final JPanel desc = new JPanel();
			desc.setLayout(new BoxLayout(desc, BoxLayout.Y_AXIS));
			desc.add(topLabel);
			desc.add(bottonLabel);
			
			add(desc);
			add(versionLabel);
			
			
			// Goes through the override below, so the description panel and version label take the
			// row colour as well.
			setBackground(colorDefault);
			
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseExited(MouseEvent e) {
					setBackground(colorDefault);
				};
				@Override
				public void mouseEntered(MouseEvent e) {
					setBackground(colorMouseUnder);
				}
				@Override
				public void mouseClicked(MouseEvent e) {
					if (SwingUtilities.isLeftMouseButton(e)) {
						// Passes the screen y coordinate before the screen x, in that order.
						TLauncher.getInstance().getPopupMenuManager().processingEvent(server.getServerId(),
								e.getYOnScreen(), e.getXOnScreen());
					}
				}
			});
			
		}
		
		/**
		 * Copies the colour only to direct children, the description panel and the version label,
		 * not to the labels nested inside the description panel.
		 */
		@Override
		public void setBackground(Color bg) {
			super.setBackground(bg);
			Component[] array = getComponents();
			for(int i=0; i<array.length; i++)
				array[i].setBackground(bg);
		}
		/**
		 * Returns the base colour even while the row shows its hover colour.
		 */
		public Color getColor(){
			return colorDefault;
		}
	}
}
