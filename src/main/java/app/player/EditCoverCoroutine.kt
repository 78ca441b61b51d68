package app.player

import app.asmr.api.AsmrApi
import app.asmr.api.MaterialStore
import com.selleno.unity.MainActivity

class EditCoverCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        // Copied into a mutable list so the generated group can be put at the front without
        // changing the snapshot.
        val list = AsmrApi.getMaterialListSnapshot().toMutableList()

        val generatedMaterial = MaterialStore.loadGroup()
        // A group whose material list is null is still shown; only an empty one is skipped
        if (generatedMaterial != null && generatedMaterial.getMaterials()?.isEmpty() != true) {
            list.add(0, generatedMaterial)
        }

        MainActivity.showEditCover(activity, list)
    }
}
