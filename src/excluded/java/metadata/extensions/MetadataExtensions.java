/*
 * Declares extension descriptors for several nk message types, each with a field number and an x_2
 * field type. registerAllExtensions adds all twelve to a tk.f_2 registry. Descriptors built with
 * h_2.e hold lists of nk.a_2 messages, and those built with h_2.h hold a single value with a
 * default.
 */
package metadata.extensions;

import java.util.List;

import nk.c_2;
import nk.f_2;
import nk.k_2;
import nk.m_2;
import nk.p_2;
import nk.r_2;
import nk.t_2;

import tk.h_2;
import tk.x_2;

public final class MetadataExtensions {
    /**
     * A single INT32 value on k_2 at number 151, with default 0.
     */
    public static final h_2.e_2<k_2, Integer> versionExtension = h_2.h(k_2.K, 0, null, 151, x_2.INT32, Integer.class);
    /**
     * Each list extension uses number 150 on its own container type; the same number may repeat
     * across different containers.
     */
    public static final h_2.e_2<nk.b_2, List<nk.a_2>> constructorExtension = h_2.e(nk.b_2.j0, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<c_2, List<nk.a_2>> functionExtension = h_2.e(c_2.I, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<nk.h_2, List<nk.a_2>> propertyExtension = h_2.e(nk.h_2.U, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<m_2, List<nk.a_2>> typeAnnotation = h_2.e(m_2.U, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    /**
     * m_2 carries four extensions, at 150, 152, 153 and 151, and these numbers must stay distinct
     * within that one type.
     */
    public static final h_2.e_2<m_2, List<nk.a_2>> typeArgumentAnnotation = h_2.e(m_2.U, nk.a_2.G, 152, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<m_2, List<nk.a_2>> typeParameterAnnotation = h_2.e(m_2.U, nk.a_2.G, 153, x_2.MESSAGE, nk.a_2.class);
    /**
     * A single message value whose default is nk.a_2.b_2.c_2.P.
     */
    public static final h_2.e_2<m_2, nk.a_2.b_2.c_2> typeAnnotationArgument = h_2.h(m_2.U, nk.a_2.b_2.c_2.P, nk.a_2.b_2.c_2.P, 151, x_2.MESSAGE, nk.a_2.b_2.c_2.class);
    public static final h_2.e_2<f_2, List<nk.a_2>> packageAnnotation = h_2.e(f_2.G, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<t_2, List<nk.a_2>> typeAliasAnnotation = h_2.e(t_2.L, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<p_2, List<nk.a_2>> valueParameterAnnotation = h_2.e(p_2.T, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);
    public static final h_2.e_2<r_2, List<nk.a_2>> enumEntryAnnotation = h_2.e(r_2.M, nk.a_2.G, 150, x_2.MESSAGE, nk.a_2.class);

    /**
     * Adds each descriptor declared above; a new descriptor must also be added here to be
     * registered.
     */
    public static void registerAllExtensions(tk.f_2 registry) {
        registry.a(versionExtension);
        registry.a(constructorExtension);
        registry.a(functionExtension);
        registry.a(propertyExtension);
        registry.a(typeAnnotation);
        registry.a(typeArgumentAnnotation);
        registry.a(typeParameterAnnotation);
        registry.a(typeAnnotationArgument);
        registry.a(packageAnnotation);
        registry.a(typeAliasAnnotation);
        registry.a(valueParameterAnnotation);
        registry.a(enumEntryAnnotation);
    }
}
