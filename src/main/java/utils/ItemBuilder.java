package utils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds the named items of the lobby hotbar and menus.
 */
public class ItemBuilder {

	public static ItemStack createItem(Material material, int amount, String name){
		return name(new ItemStack(material, amount), name);
	}

	/** The data value picks the variant, for example 15 for black stained glass. */
	public static ItemStack createid(Material material, int amount, short data, String name){
		return name(new ItemStack(material, amount, data), name);
	}

	/** Takes a Minecraft 1.8 type id, as the teleporter items in config.yml are given. */
	public static ItemStack createItemwithID(int id, int amount, String name){
		return name(new ItemStack(Material.getMaterial(id), amount), name);
	}

	public static ItemStack createLeatherArmor(Material material, int amount, Color color, String name){
		ItemStack item = new ItemStack(material, amount);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
		return name(item, name);
	}

	private static ItemStack name(ItemStack item, String name){
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
