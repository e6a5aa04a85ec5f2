/*
 * Gives Java callers a class whose methods hand their work to functions held in private vars of
 * the velretro.utils Clojure namespace, loaded once when the class initializes. Each method checks
 * that its var is bound and not null, then calls the function, passing this for instance methods.
 * The instance methods otherwise fall back to Object's behaviour, while fetchLite and main throw
 * UnsupportedOperationException.
 */
package velretro;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class utils
  {
    /**
     * Static fields initialize in textual order before the static block runs, so these vars exist,
     * still unbound, until the load defines them.
     */
    private static final Var mainVar = Var.internPrivate("velretro.utils", "-main");
private static final Var fetchLiteVar = Var.internPrivate("velretro.utils", "-fetchLite");
private static final Var equalsVar = Var.internPrivate("velretro.utils", "-equals");
private static final Var toStringVar = Var.internPrivate("velretro.utils", "-toString");
private static final Var hashCodeVar = Var.internPrivate("velretro.utils", "-hashCode");
private static final Var cloneVar = Var.internPrivate("velretro.utils", "-clone");
  
  // Load the Clojure namespace that defines the implementations.
  static
    {
    // Runs once per class load; if the namespace defines none of the functions, every method takes
    // its fallback path.
    RT.var("clojure.core", "load").invoke("/velretro/utils");
    }
    
  public Object clone() throws CloneNotSupportedException
    {
    if (cloneVar.isBound())
      {
      final Object cloner = cloneVar.get();
      if (cloner != null)
        return ((IFn) cloner).invoke(this);
      }
    return super.clone();
    }
    
  public int hashCode()
    {
    if (hashCodeVar.isBound())
      {
      final Object hasher = hashCodeVar.get();
      if (hasher != null)
        return ((Number) ((IFn) hasher).invoke(this)).intValue();
      }
    return super.hashCode();
    }
  public String toString()
    {
    if (toStringVar.isBound())
      {
      final Object stringer = toStringVar.get();
      if (stringer != null)
        return (String) ((IFn) stringer).invoke(this);
      }
    return super.toString();
    }

  public boolean equals(Object other)
    {
    if (equalsVar.isBound())
      {
      final Object equality = equalsVar.get();
      if (equality != null)
        return ((Boolean) ((IFn) equality).invoke(this, other)).booleanValue();
      }
    return super.equals(other);
    }
  public static void fetchLite(java.lang.String url, java.lang.String user, java.lang.String password, java.lang.String out)
    {
    if (fetchLiteVar.isBound())
    {
    final Object it = fetchLiteVar.get();
    if (it != null)
      {
      ((IFn) it).invoke(url,user,password,out);
      return;
      }
    }
    throw new UnsupportedOperationException("fetchLite (velretro.utils/-fetchLite not defined?)");
    }
  public static void main(java.lang.String[] args)
    {
    if (mainVar.isBound())
      {
      final Object it = mainVar.get();
      if (it != null)
        {
        ((IFn) it).applyTo(RT.seq(args));
        return;
        }
      }
    throw new UnsupportedOperationException("velretro.utils/-main not defined");
    }
  }
