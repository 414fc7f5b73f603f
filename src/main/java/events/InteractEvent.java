/*
 * Runs the lobby's hotbar items and menus. The shared inventories and item stacks are static and
 * are built from the plugin config when the class initialises, so Main.instance and its config
 * must be ready before this class is first used. onInteract refills the menus, opens the
 * teleporter or gadgets menu, and toggles player visibility and membership of Main.silentlobby.
 * The click handlers lock menu contents, teleport players to Location values stored under spawns,
 * open the boots menu and apply boots with potion effects. Several handlers receive the same
 * InventoryClickEvent, so whether a click is cancelled and what it triggers are decided
 * separately.
 */
package events;

import me.Cydero.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import utils.ItemBuilder;

public class InteractEvent implements Listener {

    /**
     * One inventory object serves all players, so every viewer sees the same slots; 45 slots make
     * five rows of nine. Its config title is also what onInventoryClick matches to lock the menu.
     */
    static Inventory teleporterinv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("teleportername")));
    static Inventory gadgetsinv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("gadgetsname")));
    static Inventory bootsinv = Bukkit.createInventory(null, 9, "§cBoots");
    /**
     * A stained glass pane with damage value 15 and a blank name fills unused slots. Its name
     * matches none of the names the handlers test, so clicking it only meets the cancellation
     * rules.
     */
    static ItemStack air = ItemBuilder.createid(Material.STAINED_GLASS_PANE, 1, (short) 15, "§f");
    /**
     * The teleporter icons take their item id and name from the config. onTeleporterClick compares
     * a clicked item's type id with the same keys (spawn, item1 to item5), so the id, not the
     * name, picks the destination.
     */
    static ItemStack spawn = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("spawn"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("spawnname")));
    static ItemStack spawn1 = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("item1"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("name1")));
    static ItemStack spawn2 = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("item2"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("name2")));
    static ItemStack spawn3 = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("item3"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("name3")));
    static ItemStack spawn4 = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("item4"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("name4")));
    static ItemStack spawn5 = ItemBuilder.createItemwithID(Main.instance.getConfig().getInt("item5"), 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("name5")));
    /**
     * onInteract tells these two items apart only by these exact display names, so any change to
     * the text must also be made in those comparisons.
     */
    static ItemStack show = ItemBuilder.createItem(Material.GLOWSTONE_DUST, 1, "§aSpieler sichtbar");
    static ItemStack hide = ItemBuilder.createItem(Material.REDSTONE, 1, "§cSpieler unsichtbar");
    static ItemStack silenton = ItemBuilder.createItem(Material.TNT, 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("silentlobbyname")) + " §7⎜ On");
    static ItemStack silentoff = ItemBuilder.createItem(Material.TNT, 1, ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("silentlobbyname")) + " §7⎜ Off");
    /**
     * onBootsItemClick looks for leather boots, so this item in the gadgets menu is the way into
     * the boots menu.
     */
    static ItemStack boots = ItemBuilder.createLeatherArmor(Material.LEATHER_BOOTS, 1, Color.RED, "§cBoots");
    static ItemStack jumpboots = ItemBuilder.createItem(Material.IRON_BOOTS, 1 , "§eJumpBoots");
    static ItemStack speedboots = ItemBuilder.createItem(Material.DIAMOND_BOOTS, 1, "§eSpeedBoots");
    static ItemStack removeboots = ItemBuilder.createItem(Material.BARRIER, 1, "§cRemove Boots");

    /**
     * Writes every slot of all three menus on each call, so the shared layout is restored before
     * it is shown. In the teleporter, slots 12 to 14 hold item3 to item5 in the second row, and 19
     * = 2*9+1 and 25 = 2*9+7 hold item1 and item2 in the second and eighth columns of the third
     * row. Slot 31 = 3*9+4 puts spawn in the centre of the fourth row. Slot 13 = 1*9+4 centres the
     * boots in the 27-slot gadgets menu.
     */
    public static void setInventorys() {
        teleporterinv.setItem(0, air);
        teleporterinv.setItem(1, air);
        teleporterinv.setItem(2, air);
        teleporterinv.setItem(3, air);
        teleporterinv.setItem(4, air);
        teleporterinv.setItem(5, air);
        teleporterinv.setItem(6, air);
        teleporterinv.setItem(7, air);
        teleporterinv.setItem(8, air);
        teleporterinv.setItem(9, air);
        teleporterinv.setItem(10, air);
        teleporterinv.setItem(11, air);
        teleporterinv.setItem(12, spawn3);
        teleporterinv.setItem(13, spawn4);
        teleporterinv.setItem(14, spawn5);
        teleporterinv.setItem(15, air);
        teleporterinv.setItem(16, air);
        teleporterinv.setItem(17, air);
        teleporterinv.setItem(18, air);
        teleporterinv.setItem(19, spawn1);
        teleporterinv.setItem(20, air);
        teleporterinv.setItem(21, air);
        teleporterinv.setItem(22, air);
        teleporterinv.setItem(23, air);
        teleporterinv.setItem(24, air);
        teleporterinv.setItem(25, spawn2);
        teleporterinv.setItem(26, air);
        teleporterinv.setItem(27, air);
        teleporterinv.setItem(28, air);
        teleporterinv.setItem(29, air);
        teleporterinv.setItem(30, air);
        teleporterinv.setItem(31, spawn);
        teleporterinv.setItem(32, air);
        teleporterinv.setItem(33, air);
        teleporterinv.setItem(34, air);
        teleporterinv.setItem(35, air);
        teleporterinv.setItem(36, air);
        teleporterinv.setItem(37, air);
        teleporterinv.setItem(38, air);
        teleporterinv.setItem(39, air);
        teleporterinv.setItem(40, air);
        teleporterinv.setItem(41, air);
        teleporterinv.setItem(42, air);
        teleporterinv.setItem(43, air);
        teleporterinv.setItem(44, air);
        gadgetsinv.setItem(0, air);
        gadgetsinv.setItem(1, air);
        gadgetsinv.setItem(2, air);
        gadgetsinv.setItem(3, air);
        gadgetsinv.setItem(4, air);
        gadgetsinv.setItem(5, air);
        gadgetsinv.setItem(6, air);
        gadgetsinv.setItem(7, air);
        gadgetsinv.setItem(8, air);
        gadgetsinv.setItem(9, air);
        gadgetsinv.setItem(10, air);
        gadgetsinv.setItem(11, air);
        gadgetsinv.setItem(12, air);
        gadgetsinv.setItem(13, boots);
        gadgetsinv.setItem(14, air);
        gadgetsinv.setItem(15, air);
        gadgetsinv.setItem(16, air);
        gadgetsinv.setItem(17, air);
        gadgetsinv.setItem(18, air);
        gadgetsinv.setItem(19, air);
        gadgetsinv.setItem(20, air);
        gadgetsinv.setItem(21, air);
        gadgetsinv.setItem(22, air);
        gadgetsinv.setItem(23, air);
        gadgetsinv.setItem(24, air);
        gadgetsinv.setItem(25, air);
        gadgetsinv.setItem(26, air);
        // The nine-slot boots menu alternates filler with jump boots at slot 2, speed boots at
        // slot 4 and the remove barrier at slot 6.
        bootsinv.setItem(0, air);
        bootsinv.setItem(1, air);
        bootsinv.setItem(2, jumpboots);
        bootsinv.setItem(3, air);
        bootsinv.setItem(4, speedboots);
        bootsinv.setItem(5, air);
        bootsinv.setItem(6, removeboots);
        bootsinv.setItem(7, air);
        bootsinv.setItem(8, air);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Any exception, such as a null item when the hand is empty, ends the handler at that
        // point and skips the checks that follow.
        try {
            setInventorys();
            // getMaterial reports the type of the item in hand, whatever the click action, so any
            // interaction with a compass opens the teleporter.
            if (e.getMaterial() == Material.COMPASS) {
                p.openInventory(teleporterinv);
            }
            if (e.getMaterial() == Material.CHEST) {
                p.openInventory(gadgetsinv);
            }
            // hotbar slots in the config are 1-based
            if ("§aSpieler sichtbar".equals(e.getItem().getItemMeta().getDisplayName())) {
                // Holding the item named as visible hides every online player from this player and
                // swaps it for the other item in the hider slot. The check below still reads the
                // event's original item, so only one of the two branches runs per click.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.hidePlayer(all);
                }
                p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                p.getInventory().setItem(Main.instance.getConfig().getInt("hider") - 1, hide);
            }
            if ("§cSpieler unsichtbar".equals(e.getItem().getItemMeta().getDisplayName())) {
                // The opposite item shows every online player again and puts the first item back
                // in the hider slot.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.showPlayer(all);
                }
                p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                p.getInventory().setItem(Main.instance.getConfig().getInt("hider") - 1, show);
            }
            // TNT toggles silent-lobby membership. Hiding and showing go both ways, so the player
            // neither sees nor is seen by anyone. Leaving shows everyone outside the silent lobby.
            if (e.getMaterial() == Material.TNT) {
                // Main.silentlobby is also read by the chat handler, so joining here also stops
                // this player from receiving chat.
                if (!Main.silentlobby.contains(p)) {
                    Main.silentlobby.add(p);
                    p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby") - 1, silenton);
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(all);
                        all.hidePlayer(p);
                    }
                } else {
                    Main.silentlobby.remove(p);
                    p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby") - 1, silentoff);
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                    // The player was removed before this loop, so membership now decides
                    // visibility: players still in the silent lobby stay hidden from the leaver,
                    // and the leaver from them.
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (!Main.silentlobby.contains(all)) {
                            p.showPlayer(all);
                            all.showPlayer(p);
                        }
                    }
                }

            }
            if (e.getItem().getItemMeta().getDisplayName() == ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("silentlobbyname")) + " §7⎜ On") {
                Main.silentlobby.remove(p);
                p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby") - 1, silentoff);
                p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.showPlayer(all);
                }
            }
            if (e.getItem().getItemMeta().getDisplayName() == ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("silentlobbyname")) + " §7⎜ Off") {
                Main.silentlobby.add(p);
                p.getInventory().setItem(Main.instance.getConfig().getInt("silentlobby") - 1, silenton);
                p.playSound(p.getLocation(), Sound.NOTE_PLING, 3, 3);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.hidePlayer(all);
                }
            }

        } catch (Exception e1) {
        }
    }

    /**
     * The other handlers for this event run as well, so cancelling here only stops items from
     * moving; teleports and boot actions still happen.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Menus are recognised by title. The translated config titles of the teleporter and
        // gadgets menus lock their contents for everyone, including builders.
        if (ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("teleportername")).equals(e.getInventory().getName())) {
            e.setCancelled(true);
        } else if (ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("gadgetsname")).equals(e.getInventory().getName())) {
            e.setCancelled(true);
        } else if (!Main.build.contains(p)) {
            e.setCancelled(true);
        } else {
            e.setCancelled(false);
        }
    }

    @EventHandler
    public void onTeleporterClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        try {

            // Only the clicked item's numeric type id is compared, in any inventory. A click
            // outside the slots gives a null current item, and the exception it causes is caught
            // below. If two keys share an id, each matching branch teleports in turn and the last
            // one decides: with item1 and item2 equal, the player ends at spawns.2. Each
            // destination is read from the config as a stored Location object.
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("spawn")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.spawn");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("item1")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.1");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("item2")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.2");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("item3")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.3");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("item4")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.4");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if (e.getCurrentItem().getTypeId() == Main.getInstance().getConfig().getInt("item5")) {
                Location loc = (Location) Main.getInstance().getConfig().get("spawns.5");
                p.teleport(loc);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
        } catch (Exception e1) {
        }
    }

    @EventHandler
    public void onBootsItemClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Only the item type is checked, so clicking leather boots in any inventory opens the
        // boots menu, not just in the gadgets menu.
        if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
            p.openInventory(bootsinv);
        }
    }

    @EventHandler
    public void onBootsMenuClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // The title check limits these actions to the boots menu, and the clicked item's display
        // name picks the action. Filler panes match none of the names.
        if ("§cBoots".equals(e.getInventory().getName())) {
            try {
            if ("§eJumpBoots".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                p.getInventory().setBoots(jumpboots);
                p.removePotionEffect(PotionEffectType.SPEED);
                // Duration is in ticks: 20000000 / 20 = 1,000,000 seconds, about 11.6 days.
                // Amplifier 4 is level V. Speed is removed first so that only one boot effect is
                // active.
                p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20000000, 4));
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if ("§eSpeedBoots".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                p.getInventory().setBoots(speedboots);
                // Mirrors the jump case: jump is removed so that speed is the only boot effect.
                p.removePotionEffect(PotionEffectType.JUMP);
                p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20000000, 4));
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            if ("§cRemove Boots".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                // Removing the boots clears both effects, whichever one was active.
                p.getInventory().setBoots(null);
                p.removePotionEffect(PotionEffectType.SPEED);
                p.removePotionEffect(PotionEffectType.JUMP);
                p.playSound(p.getLocation(), Sound.CLICK, 3, 3);
                p.closeInventory();
            }
            } catch (Exception ex) {

            }
        }
    }
}
