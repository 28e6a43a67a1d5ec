package app.splash.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ContentRepository
import app.auth.LanguageSetVersionRepository
import app.common.AppUtils
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.LanguageResponseEntity
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionResponse
import com.alratia.xpresso.data.model.questionsetversionresponse.QuestionSetVersionResponse

/**
 * Splash screen: fetches the versions of the language sets (GET PoEditor/GetVersion) and of the
 * question sets (GET QuestionSet/GetVersion); the files they name are read through languageSets
 * and questionSets by the functions of this package.
 */
class SplashViewModel : ViewModel() {

    val languageSets = LanguageSetVersionRepository()
    val questionSets = ContentRepository()

    /** The stored question set versions. */
    val questionSetVersionLiveData = MutableLiveData<List<QuestionSetVersionEntity>>()

    /** The language set versions the server offers. */
    val languageSetVersionResponse = MutableLiveData<Resource<LanguageSetVersionResponse>>()

    /** The question set versions the server offers. */
    val questionSetVersionResponse = MutableLiveData<Resource<QuestionSetVersionResponse>>()

    /** The error of a failed version call. */
    val errorLiveData = MutableLiveData<CommonResponse?>()

    /** Set once the content is synchronised. */
    val doneLiveData = MutableLiveData<Boolean>()

    /** Fetches the language set versions and stores the list of languages they give. */
    suspend fun prefetchLanguageSets() {
        // This and the other suspend functions here set LiveData values, so they must run on the
        // main thread.
        val resource = languageSets.fetchLanguageSetVersion()
        if (resource.status == Status.SUCCESS) {
            val dao = MocaDatabase(MocaApplication.appContext()).mocaDao
            // The old rows are deleted first, so exactly one stored language response remains. It
            // holds the whole response data as JSON.
            dao.deleteAllLanguageResponse()
            dao.insertLanguageResponseData(LanguageResponseEntity(AppUtils.gson.toJson(resource.data)))
        } else {
            // The error is posted before the resource, so an observer of the resource can already
            // read it.
            errorLiveData.value = resource.commonResponse
        }
        // Posted on success and on error alike.
        languageSetVersionResponse.value = resource
    }

    /** Reads the stored question set versions and fetches the ones the server offers. */
    suspend fun prefetchQuestionSets() {
        // The stored versions are read before the network call, so they are in place whatever the
        // call returns.
        loadQuestionSetVersion(this)
        val resource = questionSets.fetchQuestionSetVersion()
        // Unlike the language sets, success stores nothing here. Each version is stored on its own
        // by persistQuestionSetVersion.
        if (resource.status != Status.SUCCESS) {
            errorLiveData.value = resource.commonResponse
        }
        questionSetVersionResponse.value = resource
    }
}

/** Text of the language or question set file at the given address, or null. */
suspend fun LanguageSetVersionRepository.load(link: String): String? = fetchLanguageData(link)

/** Downloads an audio file of the given language into the cache. */
suspend fun ContentRepository.loadAudio(url: String, language: String) = downloadFile(url, language)

/** Stores a new language set version and reads the stored ones into AppUtils again. */
suspend fun persistLanguageSetVersion(viewModel: SplashViewModel, entity: LanguageSetVersionEntity) {
    val dao = MocaDatabase(MocaApplication.appContext()).mocaDao
    dao.insertLanguageSetVersion(entity)
    // Read again after the insert, so AppUtils.languageVersions includes the new entry.
    AppUtils.languageVersions = dao.getLanguageVersion()
}

/** Stores a new question set version. */
suspend fun persistQuestionSetVersion(viewModel: SplashViewModel, entity: QuestionSetVersionEntity) {
    val dao = MocaDatabase(MocaApplication.appContext()).mocaDao
    dao.insertQuestionSetVersion(entity)
    // Posts every stored version, the new one included.
    viewModel.questionSetVersionLiveData.value = dao.getQuestionSetVersion()
}
