/*
 * Runs three startup fetches in order: settings, URL materials, then auth confirmation. It stops
 * at the first failed Result and returns true only when all three succeed.
 */
package app.asmr.api

internal suspend fun AsmrApi.startUpCoroutine(): Boolean {
    // 加载设置
    val settingsResult: Result<ApiResponse<SettingsData>> = fetchSettingsData()
    if(settingsResult.isFailure) {
        return false
    }
    
    val materialsResult: Result<List<MaterialGroup>> = fetchUrlMaterials()
    if(materialsResult.isFailure) {
        return false
    }
    
    val authResult: Result<ApiResponse<UserData>> = fetchConfirmData()
    // Only failure of the Result is checked; the ApiResponse contents are not examined.
    return !authResult.isFailure
}
