// Stand-in for the mobile ads library: OnInitializationCompleteListener.
package c.c.b.a.a.w;

public interface c_2 {
    void a(b_2 initializationStatus);
}
