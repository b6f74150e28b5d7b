// Stand-in for Bukkit's Location: the stand-in server has no coordinates, so a place is only passed on.
package org.bukkit;

public class Location {
}
