/*
 * Runs the plug-in end to end on the stub Server: each test writes config.yml to a temporary
 * folder, feeds console lines and compares what senders printed to standard output. "join name
 * perms" adds a player, "name: /command" runs a command as that player, and each server.run() is
 * one tick, so Interval 10 means 200 ticks.
 */
package net.prirovik.autobroadcast;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoBroadcastTest {
	private static final String CONFIG = "Prefix: P\nInterval: 10\nMessages:\n  none: []\n  default: [one, two]\n  vip: [gold]\n";
	/**
	 * A command typed by player a; the trailing space lets a subcommand be appended.
	 */
	private static final String AB = "a: /autobroadcast ";
	@TempDir
	Path plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private void write(String config) throws Exception {
		Files.createDirectories(plugins.resolve("AutoBroadcast"));
		Files.writeString(plugins.resolve("AutoBroadcast/config.yml"), config);
	}

	@BeforeEach
	void start() throws Exception {
		write(CONFIG);
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(plugins.toFile());
	}

	private String run(int ticks, String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		for (int i = 0; i < ticks; i++) {
			server.run();
		}
		return out.toString(UTF_8);
	}

	@Test
	void startWritesDefaultConfig() throws Exception {
		server = new Server(plugins.resolve("new").toFile());
		assertEquals("[a] §7[§6AutoBroadcast§7] Welcome to the server!\n", run(1, "join a ab.receive.default"));
	}

	@Test
	void broadcastCyclesEachGroupToItsReceivers() {
		// Player a also holds ab.receive.none, but the empty group adds nothing; after 200 more
		// ticks default moves on to two, then wraps back to one.
		assertEquals("[a] P one\n[b] P gold\n", run(1, "join a ab.receive.default ab.receive.none", "join b ab.receive.vip"));
		assertEquals("[a] P two\n[b] P gold\n", run(200));
		assertEquals("[a] P one\n[b] P gold\n", run(200));
	}

	@Test
	void helpOffAndOn() {
		assertEquals(4, run(0, "join a ab.enable ab.disable ab.reload ab.list ab.receive.vip", AB).lines().filter(line -> line.startsWith("[a] P §a/autobroadcast")).count());
		assertEquals("[a] P §cPlugin is already enabled.\n[a] P Plugin is now disabled\n", run(400, AB + "on", AB + "off"));
		// The console's refusal carries no prefix, and its bare command prints nothing.
		assertEquals("[a] P §cPlugin is not enabled.\n".repeat(3) + "[console] §cPlugin is not enabled.\n[a] P §cPlugin is already disabled.\n", run(0, AB, AB + "rl", AB + "list", "autobroadcast rl", "autobroadcast", AB + "off"));
		assertEquals("[a] P Plugin is now enabled\n[a] P gold\n", run(1, AB + "on"));
		for (String command : new String[] {"reload", "list", "on", "off"}) {
			// Joining a again without permissions replaces the old entry, so each subcommand is
			// refused.
			assertEquals("[a] P §cYou dont have the permission.\n", run(0, "join a", AB + command));
		}
	}

	@Test
	void reloadReadsConfigAgainAndSchedulesOnceOverFiveSeconds() throws Exception {
		run(1, "join a ab.reload ab.receive.default");
		write("Interval: 6\nMessages:\n  default: [new]\n");
		// P stays although the new file has no Prefix; two lines in 240 ticks fit one task every
		// 120 ticks, so the 200-tick task of Interval 10 is gone.
		assertEquals("[a] P Config reloaded.\n[a] P new\n[a] P new\n", run(240, AB + "rl"));
		write("Interval: 5\nMessages:\n  default: [new]\n");
		// With Interval 5, no broadcast is expected in 200 ticks.
		assertEquals("[console] §6Config reloaded.\n", run(200, "autobroadcast reload"));
	}

	@Test
	void listShowsEachGroup() {
		assertEquals("[a] P There are no messages for group §cnone§7.\n[a] P List of messages for group §cdefault §7:\n[a] §a- one\n[a] §a- two\n[a] P List of messages for group §cvip §7:\n[a] §a- gold\n", run(0, "join a ab.list", AB + "list"));
	}
}
