// Stand-in for Forge 47 (the host).
package net.minecraftforge.eventbus.api;

public class Event {
}
