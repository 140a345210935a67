/*
 * Reads a Wavefront OBJ model from app assets into flat, per-corner arrays. parse collects
 * positions, texture coordinates and normals by line prefix and stores faces as nine one-based
 * indices. buildArray then expands each face's three corners into consecutive floats. On a read
 * failure load logs, reports and returns a mesh with empty arrays.
 */
package app.mesh;

import android.content.res.AssetManager;

import ads.bridge.Logger;

import app.crash.CrashReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ObjLoader {

  /**
   * Loads the .obj file with the given name in Assets folder
   * @param assetsManager to get the file from
   * @param objName Name of the asset
   * @return Mesh object, empty if the file could not be read
   */
  public Mesh load(AssetManager assetsManager, String objName) {
    // try-with-resources closes the asset stream whether parsing succeeds or throws.
    try (InputStream stream = assetsManager.open(objName)) {
      return parse(stream);
    }
    catch (IOException e) {
      Logger.error("c.a.a.a.g.b", e.getMessage());
      CrashReporter.report(e);
      return new Mesh(new float[]{}, new float[]{}, new float[]{});
    }
  }


  public final Mesh parse(InputStream stream) throws IOException {
    List<float[]> vertices = new ArrayList<>();
    List<float[]> u_tmp = new ArrayList<>();
    List<float[]> n_tmp = new ArrayList<>();
    List<int[]> f = new ArrayList<>();

    InputStreamReader isReader = new InputStreamReader(stream, "UTF-8");
    BufferedReader reader = new BufferedReader(isReader);
    String line;
    while ((line = reader.readLine()) != null) {

      // Lines too short to carry a prefix are skipped
      if (line.length() < 2) {
        continue;
      }

      String prefix = line.substring(0, 2);
      String[] v = line.split(" ");

      switch (prefix) {
        case "v ":
          vertices.add(new float[]{Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3])});
          break;
        case "vt":
          u_tmp.add(new float[] {Float.parseFloat(v[1]), Float.parseFloat(v[2])});
          break;
        case "vn":
          n_tmp.add(new float[] {Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3])});
          break;
        case "f ":
          // position/uv/normal indices of the three corners
          String[] face = (v[1] + "/" + v[2] + "/" + v[3]).split("/");
          // Slots hold position, uv and normal for corner one, then corner two, then corner three,
          // so each attribute repeats every three.
          int[] faceIndices = new int[9];
          for (int i = 0; i < face.length; i++) {
            faceIndices[i] = Integer.parseInt(face[i]);
          }
          f.add(faceIndices);
          break;
      }
    }

    // Offsets 0, 1 and 2 select position, uv and normal indices within each face's nine slots.
    float[] vArray = buildArray(f, vertices, 3, 0);
    float[] nArray = buildArray(f, n_tmp, 3, 2);
    float[] uArray = buildArray(f, u_tmp, 2, 1);

    return new Mesh(vArray, nArray, uArray);
  }

  public final float[] buildArray(List<int[]> f, List<float[]> array, int size, int firstVertexOffset) {
    int index = 0;
    // Three corners per face times floats per attribute; two faces of positions give 2*3*3 = 18
    // floats.
    float[] output = new float[f.size() * 3 * size];
    for (int[] face : f) {
      // OBJ indices start at 1, hence the minus one when reading the lists.
      for (float[] attributes : new float[][] {array.get(face[firstVertexOffset] - 1),
        array.get(face[firstVertexOffset + 3] - 1), array.get(face[firstVertexOffset + 6] - 1)}) {
        for (float vi : attributes) {
          output[index] = vi;
          index++;
        }
      }
    }
    return output;
  }
}
