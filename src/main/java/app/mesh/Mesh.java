package app.mesh;

/**
 * Holds the vertex positions and texture coordinates of a triangulated 3D model.
 * Normals are accepted by the constructor but not kept.
 */
public class Mesh {
  /**
   * Flat x,y,z triples, three per triangle, in face order; not shared between faces.
   */
  public final float[] positions;
  public final float[] texCoords;

  public Mesh(float[] vertices, float[] norms, float[] texCoords) {
    this.positions = vertices;
    this.texCoords = texCoords;
  }
}
