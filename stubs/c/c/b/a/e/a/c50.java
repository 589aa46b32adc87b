// Stand-in for the mobile ads library: the adapter creator handed to the settings service.
package c.c.b.a.e.a;

public final class c50 {
}
