package FOL.Friend.BungeeCord;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BungeeCordcommand
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // With no argument, false has the server show the command's usage.
    if (args.length == 0) {
      return false;
    }
    String sub = args[0];
    return true;
  }
}
