/*
 * Supplies tab-completion suggestions for /bossbar, chosen by the first argument and by how many
 * arguments have been typed. Fixed lists cover subcommands, colors, modify options and languages,
 * while remove and modify read existing IDs from the config's Bossbar.list section, the same keys
 * the executors write. An empty list means no suggestions; null is returned only for other
 * commands, letting Bukkit fall back to its default completion.
 */
package command;

import java.util.ArrayList;
import java.util.List;

import main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;

public class TabComplet implements TabCompleter{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only the "bossbar" command gets custom lists; any other name reaches the final null.
		if (cmd.getName().equals("bossbar")) {
			
			// args.length is the position being typed, so 1 means the subcommand itself.
			if(args.length == 1) {
				
				List<String> complete = new ArrayList<String>();
				
				complete.add("add");
				complete.add("list");
				complete.add("remove");
				complete.add("help");
				complete.add("language");
				complete.add("modify");
				
				return complete;
				
			}else if (args[0].equals("add")) {
				if(args.length == 2) {
					List<String> complete = new ArrayList<String>();
					
					// "ID" is only a hint; add accepts whatever text is typed there.
					complete.add("ID");
					
					return complete;
				}else if (args.length == 3) {
					List<String> complete = new ArrayList<String>();
					
					// The seven BarColor constant names in upper case, the exact spelling
					// BarColor.valueOf in the executors accepts.
					complete.add("BLUE");
					complete.add("GREEN");
					complete.add("PINK");
					complete.add("PURPLE");
					complete.add("RED");
					complete.add("WHITE");
					complete.add("YELLOW");
					
					return complete;
				}else {
					return new ArrayList<String>();
				}
				
			}else if(args[0].equals("list")) {
				return new ArrayList<String>();
			}else if (args[0].equals("remove")) {
				if(args.length == 2) {
					FileConfiguration config = Main.getPlugin().getConfig();
					
					try {
						List<String> complete = new ArrayList<String>();
						
						// A missing Bossbar.list section makes getConfigurationSection return null
						// and the call throw; the catch turns that into an empty list.
						complete.addAll(config.getConfigurationSection("Bossbar.list").getKeys(false));
						
						return complete;
					}catch (Exception e) {
						return new ArrayList<String>();
					}
				}else {
					return new ArrayList<String>();
				}
			}else if (args[0].equals("help")) {
				return new ArrayList<String>();
			}else if (args[0].equals("language")) {
				if (args.length == 2) {
					List<String> complete = new ArrayList<String>();
					
					complete.add("Deutsch");
					complete.add("English");
					
					return complete;
				}else {
					return new ArrayList<String>();
				}
			}else if (args[0].equals("modify")) {
				if(args.length == 2) {
					
					FileConfiguration config = Main.getPlugin().getConfig();
					
					try {
						List<String> complete = new ArrayList<String>();
						
						complete.addAll(config.getConfigurationSection("Bossbar.list").getKeys(false));
						
						return complete;
					}catch (Exception e) {
						return new ArrayList<String>();
					}
				}else if(args.length == 3) {
					List<String> complete = new ArrayList<String>();
					
					complete.add("color");
					complete.add("progress");
					
					return complete;
				}else if(args.length == 4) {
					
					// The fourth argument depends on the chosen option: color names for color,
					// nothing for progress, where a number is typed.
					if(args[2].equals("color")) {
						List<String> complete = new ArrayList<String>();
						
						complete.add("BLUE");
						complete.add("GREEN");
						complete.add("PINK");
						complete.add("PURPLE");
						complete.add("RED");
						complete.add("WHITE");
						complete.add("YELLOW");
						
						return complete;
					}else if (args[2].equals("progress")) {
						return new ArrayList<String>();
					}else {
						return new ArrayList<String>();
					}
					
				}else {
					return new ArrayList<String>();
				}
			}else {
				return new ArrayList<String>();
			}
			
		}
		
		return null;
	}

}
