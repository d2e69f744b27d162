// Stand-in for the game: prints the version and the server it was started with, exits 0.
package stubs;

public class Game {
	public static void main(String[] args) {
		System.out.println("[Game] started version " + args[0] + " on server " + args[1]);
	}
}
