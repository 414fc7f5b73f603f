/*
 * Builds a per-player lobby sidebar and tab-list rank prefixes on a Bukkit scoreboard that is held
 * in the static board field. setScoreboard creates a fresh board, fills the sidebar and shows it
 * to the player. setTab then adds nine rank teams to that same board, and it must run after
 * setScoreboard because board starts as null. It also cannot run twice on one board, since Bukkit
 * rejects registering a team name that already exists. getTeamForPlayer picks a player's team
 * using the same permission ladder as the sidebar.
 */
package utils;

import me.Cydero.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Team;

public class Scoreboard {
	
	/**
	 * Shared by every call, so each setScoreboard call replaces it for any later setTab call.
	 */
	public static org.bukkit.scoreboard.Scoreboard board;
	public static void setScoreboard(Player p){
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		
		Objective obj = board.registerNewObjective("aaa", "bbb");
		obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("servername")));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		// The sidebar sorts entries by descending score, so 16 to 4 gives the top-to-bottom order.
		// Each blank spacer uses a different colour code because every entry string must be
		// unique.
		obj.getScore(Bukkit.getOfflinePlayer("§1")).setScore(16);

		// The first matching permission wins, so a player with both lobby.owner and lobby.mod is
		// shown as Owner.
		if(p.hasPermission("lobby.owner")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§4Owner")).setScore(14);
		} else if(p.hasPermission("lobby.admin")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§4Administator")).setScore(14);
		} else if(p.hasPermission("lobby.developer")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§3Developer")).setScore(14);
		} else if(p.hasPermission("lobby.srmod")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§cSrModerator")).setScore(14);
		} else if(p.hasPermission("lobby.mod")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§cModerator")).setScore(14);
		} else if(p.hasPermission("lobby.supporter")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§9Supporter")).setScore(14);
		} else if(p.hasPermission("lobby.youtuber")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§5Youtuber")).setScore(14);
		} else if(p.hasPermission("lobby.premium")) {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§6Premium")).setScore(14);
		} else {
			obj.getScore(Bukkit.getOfflinePlayer("§7Dein Rang:")).setScore(15);
			obj.getScore(Bukkit.getOfflinePlayer("§7Spieler")).setScore(14);
		}
		
		obj.getScore(Bukkit.getOfflinePlayer("§4")).setScore(13);

		obj.getScore(Bukkit.getOfflinePlayer("§7Server:")).setScore(12);
		obj.getScore(Bukkit.getOfflinePlayer("§cLobby")).setScore(11);

		obj.getScore(Bukkit.getOfflinePlayer("§9")).setScore(10);
		
		obj.getScore(Bukkit.getOfflinePlayer("§7TeamSpeak:")).setScore(9);
		// The trailing colour code makes this entry string differ from the plain configured text.
		obj.getScore(Bukkit.getOfflinePlayer(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString(
				"teamspeak")) + "§c")).setScore(8);
		obj.getScore(Bukkit.getOfflinePlayer("§c")).setScore(7);
		
		
		obj.getScore(Bukkit.getOfflinePlayer("§7Website:")).setScore(6);
		obj.getScore(Bukkit.getOfflinePlayer(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("website")))).setScore(5);

		obj.getScore(Bukkit.getOfflinePlayer("§d")).setScore(4);

		p.setScoreboard(board);

	}

	public static void setTab(Player p) {
		// The letters a to i follow the rank order used in getTeamForPlayer.
		Team owner = board.registerNewTeam("a");
		Team admin = board.registerNewTeam("b");
		Team dev = board.registerNewTeam("c");
		Team srmod = board.registerNewTeam("d");
		Team mod = board.registerNewTeam("e");
		Team supporter = board.registerNewTeam("f");
		Team yt = board.registerNewTeam("g");
		Team premium = board.registerNewTeam("h");
		Team spieler = board.registerNewTeam("i");
		owner.setPrefix("§4O §8| §4");
		owner.setDisplayName("§4O §8| §4");
		admin.setPrefix("§4A §8| §4");
		admin.setDisplayName("§4A §8| §4");
		dev.setPrefix("§3D §8| §3");
		dev.setDisplayName("§3D §8| §3");
		srmod.setPrefix("§cSrMod §8| §c");
		srmod.setDisplayName("§cSrMod §8| §c");
		mod.setPrefix("§cM §8| §c");
		mod.setDisplayName("§cM §8| §c");
		supporter.setPrefix("§9S §8| §9");
		supporter.setDisplayName("§9S §8| §9");
		// The lower ranks get only a colour, with no tag text.
		yt.setPrefix("§5");
		yt.setDisplayName("§5");
		premium.setPrefix("§6");
		premium.setDisplayName("§6");
		spieler.setPrefix("§7");
		spieler.setDisplayName("§7");

		// Every online player is placed on this board, not just p, so the tab list shows
		// everyone's prefix. Players still showing an older board do not see these teams.
		for (Player all : Bukkit.getOnlinePlayers()) {
			Team t = getTeamForPlayer(board, all);
			// On a freshly registered team this check is false, so the entry is simply added.
			if (t.hasEntry(all.getName())) {
				t.removeEntry(all.getName());
			}
			t.addEntry(all.getName());
		}

		p.setScoreboard(board);
	}

	public static Team getTeamForPlayer(org.bukkit.scoreboard.Scoreboard board,
			Player p) {
		// Uses the same order as setScoreboard. getTeam returns null when the teams have not been
		// registered, so call this only after setTab has created them.
		if (p.hasPermission("lobby.owner")) {
			return board.getTeam("a");
		} else if (p.hasPermission("lobby.admin")) {
			return board.getTeam("b");
		} else if (p.hasPermission("lobby.developer")) {
			return board.getTeam("c");
		} else if (p.hasPermission("lobby.srmod")) {
			return board.getTeam("d");
		} else if (p.hasPermission("lobby.mod")) {
			return board.getTeam("e");
		} else if (p.hasPermission("lobby.supporter")) {
			return board.getTeam("f");
		} else if (p.hasPermission("lobby.youtuber")) {
			return board.getTeam("g");
		} else if (p.hasPermission("lobby.premium")) {
			return board.getTeam("h");
		} else {
			return board.getTeam("i");
		}
	}

}
