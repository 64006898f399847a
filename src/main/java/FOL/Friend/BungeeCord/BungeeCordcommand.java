package FOL.Friend.BungeeCord;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BungeeCordcommand
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Reads the first argument without a length check, so an empty argument array throws here.
    String sub = args[0];
    return true;
  }
}
