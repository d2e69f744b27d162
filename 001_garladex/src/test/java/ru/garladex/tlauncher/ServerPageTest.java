/*
 * Starts the launcher on stub data and checks the server page. The controller's model lists every
 * page server with the order-0 one first. The popup manager still holds a popup for the server
 * whose order is out of range. Running the controller shows its scene over the main pane until the
 * default scene is opened again.
 */
package ru.garladex.tlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

import ru.garladex.Support;
import ru.garladex.tlauncher.entity.ServerInfoPage;
import ru.garladex.tlauncher.entity.ServerInfoPageContainer;
import ru.garladex.tlauncher.managers.popup.menu.page.ServerInfoPageController;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.MainPane;
import ru.garladex.tlauncher.ui.scenes.PseudoScene;

/**
 * The server page on stubs/data/servers_page.json: survival has order 0, minigames the same taken order,
 * creative an out-of-range order
 */
public class ServerPageTest {

	@Test
	public void mixedPageShowsItsSceneAndPopups() throws Exception {
		TLauncher launcher = Support.start();
		ServerInfoPageController controller = ServerInfoPageController.getInstance();
		List<String> ids = new ArrayList<String>();
		// Only the first id's position is checked; the rest are compared as a sorted set, so their
		// order does not matter.
		for (ServerInfoPage server : Support.<ServerInfoPageContainer>field(controller, "model").getList())
			ids.add(server.getServerId());
		assertEquals("page-survival", ids.get(0));
		assertEquals("[page-creative, page-minigames, page-skyblock, page-survival]", new TreeSet<String>(ids).toString());

		// The popups map is keyed by server id, so a key for page-creative means its popup was
		// built despite the bad order.
		Map<String, ?> popups = Support.field(launcher.getPopupMenuManager(), "popups");
		assertTrue(popups.containsKey("page-creative"));

		// run shows the controller's managerScene and hides the main pane's first component.
		controller.run();
		PseudoScene page = Support.field(controller, "managerScene");
		MainPane mp = launcher.getFrame().mp;
		assertTrue(page.isVisible());
		assertFalse(mp.getComponent(0).isVisible());
		// Opening the default scene hides the page scene again.
		mp.openDefaultScene();
		assertFalse(page.isVisible());
	}
}
