/*
 * Lazily creates a single controller that downloads the server-page model, optionally shuffles its
 * order, builds a hidden ServerPageManagerScene and registers a popup for each server with the
 * PopupMenuManager. Instances come only from getInstance, and showScene, also reached through run
 * on its own thread, reveals the scene.
 */
package ru.garladex.tlauncher.managers.popup.menu.page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import ru.garladex.tlauncher.downloader.popup.menu.ManagerQuickServersPage;
import ru.garladex.tlauncher.entity.ServerInfoPage;
import ru.garladex.tlauncher.entity.ServerInfoPageContainer;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.scenes.ServerPageManagerScene;
import ru.garladex.util.U;

public class ServerInfoPageController implements Runnable {

	private ServerInfoPageContainer model;
	private ServerPageManagerScene managerScene;
	private Random random = new Random();
	private static ServerInfoPageController controller;

	private ServerInfoPageController() throws IOException {
		init();
	}

	/**
	 * If loading throws IOException, it is logged and null is returned; controller stays null, so
	 * the next call tries again.
	 */
	public static ServerInfoPageController getInstance() {
		try {
			if (controller == null)
				controller = new ServerInfoPageController();
		} catch (IOException ex) {
			U.log(ex);
		}

		return controller;
	}

	public void showScene() {
		if (!managerScene.isVisible()) {
			managerScene.setVisible(true);
		}

		managerScene.showScene();
	}

	private void mixServers() {
		U.debug("ServerInfoPageController before mix");
		// The model's own list is changed in place by the removals below before setList replaces
		// it.
		List<ServerInfoPage> list = model.getList();
		ServerInfoPage[] array = new ServerInfoPage[list.size()];

		// servers with a fixed order take their slot, the rest are placed randomly
		for (int i = 0; i < list.size(); i++) {
			ServerInfoPage el = list.get(i);
			U.debug(el);
			int numb = el.getOrder();
			// -1 means no fixed slot. Out-of-range or already taken orders are logged and the server
			// stays in the list for random placement.
			if (numb != -1) {
				// Each fixed placement removes one entry and fills one slot, so the empty slots
				// always equal the entries left for the random pass. With orders -1, 2, 2, -1 over
				// four servers, the second takes slot 2, the third is logged, and three entries
				// fill slots 0, 1 and 3.
				if (numb >= 0 && numb < array.length && array[numb] == null) {

					array[numb] = el;
					list.remove(i);
					// Steps back because remove shifts the next entry into index i.
					i--;
				} else
					log("serverInfoPage contains incorrect number of order" + el);
			}
		}

		for (int i = 0; i < list.size(); i++) {
			ServerInfoPage el = list.get(i);
			array[getRandomNumber(array)] = el;

		}

		List<ServerInfoPage> listNew = new ArrayList<ServerInfoPage>(Arrays.asList(array));

		model.setList(listNew);

		U.debug("ServerInfoPageController after mix model" + model);
	}

	private int getRandomNumber(ServerInfoPage[] array) {
		int number;
		// Draws indices until an empty slot comes up; the caller must leave at least one empty
		// slot, or this never returns.
		do {
			number = random.nextInt(array.length);
		} while (array[number] != null);

		return number;
	}

	private void log(String line) {
		U.log("[ServerInfoPage] " + line);
	}

	@Override
	public void run() {
		Thread.currentThread().setName("ServerInfoPageController");
		showScene();
	}

	private void init() throws IOException {
		model = new ManagerQuickServersPage().readFromServer(TLauncher.getServerInfoPage());

		if (model.isMixOrder())
			mixServers();

		managerScene = new ServerPageManagerScene(TLauncher.getInstance().getFrame().mp, this, model);
		managerScene.setVisible(false);
		managerScene.getMainPane().add(managerScene);
		// Runs after mixing, so the popups follow the final list, and ServerInfoPage.class selects
		// the matching branch in putServers.
		TLauncher.getInstance().getPopupMenuManager()
				.putServers(model.getList(), ServerInfoPage.class, managerScene);
	}
}
