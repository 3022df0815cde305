/*
 * Hilt module that supplies app-wide singletons. The OkHttpClient logs full request and response
 * bodies only in debug builds, and it feeds a Retrofit API whose base URL comes from a string
 * resource. A Realm configuration lists the stored entity classes, and provideRealm opens the
 * database from it. LocalStorage and FileStorage are built from the application context. Hilt
 * orders the calls from the parameters: provideApi waits for the client, and provideRealm waits
 * for the configuration.
 */
package app.di

import android.content.Context
import app.storage.FileStorage
import com.solvivel.demobitrix.data.local.entity.BannerButtonEntity
import com.solvivel.demobitrix.data.local.entity.BarcodeEntity
import com.solvivel.demobitrix.data.local.entity.BottomMenuClassEntity
import com.solvivel.demobitrix.data.local.entity.BottomMenuEntity
import com.solvivel.demobitrix.data.local.entity.ButtonEntity
import com.solvivel.demobitrix.data.local.entity.ColorsEntity
import com.solvivel.demobitrix.data.local.entity.ConfigEntity
import com.solvivel.demobitrix.data.local.entity.EventBannerEntity
import com.solvivel.demobitrix.data.local.entity.HeaderMenuEntity
import com.solvivel.demobitrix.data.local.entity.IconsEntity
import com.solvivel.demobitrix.data.local.entity.MenuEntity
import com.solvivel.demobitrix.data.local.entity.OfflineIndividualPageEntity
import com.solvivel.demobitrix.data.local.entity.OfflinePageEntity
import com.solvivel.demobitrix.data.local.entity.URLParamEntity
import com.solvivel.demobitrix.data.remote.MainAppTestApi
import com.solvivel.gbcvet.BuildConfig
import com.solvivel.gbcvet.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.bottommenu.LocalStorage

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    fun homeUrl(context: Context) = "https://${context.resources.getString(R.string.web_host)}/"

    /**
     * Because of singleton scope, one API instance is built for the whole app, and it reuses the
     * single shared OkHttpClient.
     */
    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context, client: OkHttpClient): MainAppTestApi =
        Retrofit.Builder()
            .baseUrl(homeUrl(context))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MainAppTestApi::class.java)

    @Provides
    @Singleton
    fun provideRealmConfiguration(): RealmConfiguration {
        // Every RealmObject class that is read or written must be in this schema set; an entity
        // missing here cannot be stored. deleteRealmIfMigrationNeeded means that a schema change
        // wipes the local file instead of migrating it, so all cached rows are lost.
        return RealmConfiguration.Builder(
            setOf(
                ConfigEntity::class,
                BottomMenuEntity::class,
                ColorsEntity::class,
                BannerButtonEntity::class,
                BottomMenuClassEntity::class,
                EventBannerEntity::class,
                HeaderMenuEntity::class,
                IconsEntity::class,
                MenuEntity::class,
                ButtonEntity::class,
                URLParamEntity::class,
                BarcodeEntity::class,
                OfflinePageEntity::class,
                OfflineIndividualPageEntity::class
            )
        )
            .name("MainApp.TEST")
            .deleteRealmIfMigrationNeeded()
            .build()
    }

    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): LocalStorage =
        LocalStorage(context)

    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY logs headers and full bodies of every call. Release builds use NONE, so nothing
            // is logged.
            setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        })
        .build()

    /**
     * The Realm is opened once, when it is first injected, and the same instance is shared by
     * every consumer.
     */
    @Provides
    @Singleton
    fun provideRealm(config: RealmConfiguration) = Realm.open(config)

    @Provides
    @Singleton
    fun provideFileStorage(@ApplicationContext context: Context) = FileStorage(context)

}
