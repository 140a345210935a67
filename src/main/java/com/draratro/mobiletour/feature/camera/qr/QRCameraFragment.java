package com.draratro.mobiletour.feature.camera.qr;

import com.crashlytics.android.Crashlytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.QrCodeScannedEvent;
import app.camera.engine.AppComponentImpl;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.cache.injection.BaseComponentFragment;
import app.common.core.feature.camera.injection.DaggerQrCameraInjector;
import app.common.core.feature.camera.injection.FragmentComponent;
import app.common.core.feature.camera.injection.FragmentComponentImpl;
import app.common.core.feature.camera.injection.module.QrCameraModule;
import app.camera.qr.handler.BarcodeProcessor;
import app.camera.qr.handler.ErrorDialogRunnable;
import app.sync.ActionDispatcher;
import app.sync.upload.CognitoUploader;
import app.sync.upload.UploadContract;
import app.common.core.util.IntentFactory;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.QRCodeInfo;
import com.draratro.psatour.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * Fragment Responsável por tratar a detecção de QR Code
 */
public class QRCameraFragment extends BaseComponentFragment<Object> {

    public static final String TAG = QRCameraFragment.class.getSimpleName();

    // Views
    public CameraSourcePreview cameraContainer;
    public AppCompatImageView flashButton;
    public ProgressBar progressBar;

    // Dependências injetadas
    public Activity activity;
    public EventTracker eventTracker;
    public CognitoUploader qrDataLoader;
    public ActionDispatcher tagStore;
    public Gson gson;
    public ClickActionFactory clickActionFactory;

    /**
     * Falha de Escaneamento (Ajuda a identificar a situação de erro na qual uma execução já foi
     * considerada uma falha e mostrada pra o usuário, podendo ignorar as outras chamadas de
     * falha a partir desta)
     */
    public boolean scanFailed = false;

    // Classes necessárias para realizar a leitura do QR Code
    public Barcode barcode;
    public CameraSource cameraSource;

    // Configurações da câmera
    public boolean flashOn = false;

    /* Neste Método, configuramos o decodificador e a fonte da câmera, sem iniciá-la */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Constroi o decodificador de Barcode, somente para QR Code
        Context context = getContext();
        // Limiting the detector to the QR format means other barcode types are never reported.
        BarcodeDetector detector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build();

        // Se o decodificador não puder ser inicializado, mostra alguma mensagem
        if (!detector.isOperational()) {

            Toast.makeText(getContext(), R.string.bar_code_detector_error, Toast.LENGTH_LONG)
                .show();
            Logger.error( TAG, getString(R.string.bar_code_detector_error), new Object[0]);
            detector = null;
        }

        // Se o decodificador está inicializado, devo criar uma instancia da câmera
        if (detector != null) {

            // Cria uma nova cameraSource ligada ao decodificador
            Activity sourceActivity = activity;
            // Relies on activity having been injected before this method runs; otherwise creation
            // fails with this exception.
            if (sourceActivity == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            CameraSource source = new CameraSource.Builder(sourceActivity, detector)
                    .setFacing(0)
                    .setAutoFocusEnabled(true)
                    .build();
            cameraSource = source;

            // Configura o evento de clique do botão de Flash para habilitar ou desabilitar o
            // Flash da lanterna da câmera
            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inverte o valor booleano da variável
                    flashOn = !flashOn;
                    Logger.debug(TAG, "Flash Enabled: " + flashOn, new Object[0]);

                    // Configura a imagem do botão conforme o estado da lanterna da câmera
                    flashButton.setImageResource(flashOn ? R.drawable.ic_flash_on_white_48dp : R.drawable.ic_flash_off_white_48dp);

                    // Dependendo do estado booleano, configura ou desabilita a lanterna
                    // Caso o aparelho não possua lanterna, não ocorrerá exception
                    boolean acc = flashOn;
                    CameraSource source = cameraSource;

                    // Procura o primeiro campo da classe do tipo Camera e lê o seu valor
                    Camera camera = null;
                    Field[] declaredFields = CameraSource.class.getDeclaredFields();
                    // Only the first field of type Camera is read. The loop stops after it whether
                    // or not the read succeeds, and if the camera is not open yet the result is
                    // null and the flag changes without any effect on the torch.
                    for (Field field : declaredFields) {
                        if (field.getType() == Camera.class) {
                            field.setAccessible(true);
                            try {
                                camera = (Camera) field.get(source);
                                if (camera != null) {
                                    break;
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                                Crashlytics.logException( e );
                            }
                            break;
                        }
                    }

                    // Se a câmera foi obtida via reflection...
                    if (camera != null) {
                        // Pega os parâmetros de configuração e liga ou desliga a lanterna da câmera
                        try {
                            Camera.Parameters p = camera.getParameters();
                            p.setFlashMode(acc ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                            camera.setParameters(p);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException( e );
                        }
                    }
                }
            });

            // Decoded barcodes are handed to a BarcodeProcessor that holds this fragment.
            detector.setProcessor( new BarcodeProcessor(this));
        }
    }

    /*
    //==============================================================================================
    // Utilidades
    //==============================================================================================
    */

    /**
     * Realiza a leitura do Código QR.
     *
     * @param qrCode código lido da câmera.
     */
    public final void scanQrCode(final String qrCode) {
        // An empty code never reaches the loader. Instead it is reported as a failed scan straight
        // away.
        if (!TextUtils.isEmpty(qrCode)) {
            // Mostra a ProgressBar
            showProgress(true);

            qrDataLoader.fetchQrCode(qrCode, new UploadContract.UploadListener() {
                @Override
                public void onSuccess(String id, String objectId, String body) {
                    // Converte o JSON recebido em QRCodeInfo
                    QRCodeInfo qrData;
                    // The cast on the following line adds no conversion, because fromJson already
                    // returns the result as a QRCodeInfo.
                    qrData = (QRCodeInfo) gson.fromJson(body, (Type) QRCodeInfo.class );
                    qrData = QRCodeInfo.class.cast(qrData);
                    if (qrData.isValid()) {
                        String qrCodeId = qrData.getId();

                        ArrayList<ClickActionInfo> clickActions = qrData.getClickActions();

                        // Only the first click action is used, and an empty list counts as a
                        // failed scan. A null list would throw here.
                        if (!clickActions.isEmpty()) {
                            ClickActionInfo clickActionInfo = clickActions.get(0);

                            // Cria um BaseClickAction a partir da ação
                            BaseClickAction clickAction = clickActionFactory.createAction(clickActionInfo);

                            // Salva o Código QR Code id na análise, que é seu código
                            eventTracker.trackEvent(new QrCodeScannedEvent(qrCodeId));

                            // Cria um ArrayList com todas as Tags, incluindo a ID do código QR Code
                            ArrayList<String> tags = new ArrayList<>();
                            {
                                tags.add(qrCodeId);
                                tags.addAll(qrData.getTags());
                            }

                            tagStore.addTags(tags, true);

                            // Esconde a progress bar
                            progressBar.post(new ProgressRunnable(QRCameraFragment.this, false));

                            // Dispara a ação de clique
                            clickAction.onClick(cameraContainer);
                        } else {
                            Logger.error(TAG, "QR Code's Click Action was Empty!", new Object[0]);

                            // Mostra um diálogo de erro apontando que o Código QR Code não pode ser lido pelo aplicativo
                            scanFailed = true;
                            activity.runOnUiThread(new ErrorDialogRunnable(QRCameraFragment.this));
                        }
                    } else {
                        // Cancela a operação pois o QR Code é invalido
                        Logger.error(TAG, "QR Code was Not Valid!", new Object[0]);

                        // Mostra um diálogo de erro apontando que o Código QR Code não pode ser lido pelo aplicativo
                        scanFailed = true;
                        activity.runOnUiThread(new ErrorDialogRunnable(QRCameraFragment.this));
                    }
                }

                @Override
                public void onFailure(String handlerId, String reasonCode, String message) {
                    // Esconde a progress bar
                    progressBar.post(new ProgressRunnable(QRCameraFragment.this, false));
                    // When the lookup fails, the raw code is tried as an intent, for example a
                    // plain link. Only if no intent can be built does it count as a failed scan.
                    Intent intent = IntentFactory.createIntent(qrCode, eventTracker, TAG);
                    if (intent != null) {
                         QRCameraFragment.this.startActivity(intent);
                    } else {
                        // Mostra um diálogo de erro apontando que o Código QR Code não pode ser lido pelo aplicativo
                        scanFailed = true;
                        activity.runOnUiThread(new ErrorDialogRunnable(QRCameraFragment.this));
                        Crashlytics.logException(new Exception("Could not scan QR Code.\nQRCode content: " + qrCode));
                        Logger.error(TAG, "Error trying to get qr Data! Error: " + message, new Object[0]);
                    }
                }
            });
        } else {
            // Esconde a ProgressBar
            showProgress(false);
            Logger.error(TAG, "QR Code was empty!", new Object[0]);

            scanFailed = true;
            activity.runOnUiThread(new ErrorDialogRunnable(QRCameraFragment.this));
        }
    }

    /**
     * Going through post makes this safe to call from any thread.
     */
    public final void showProgress(boolean show) {
        progressBar.post(new ProgressRunnable(QRCameraFragment.this, show));
    }

    /*
    //==============================================================================================
    // Implementação da Interface Fragment
    //==============================================================================================
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_camera_fragment_layout, container, false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraSource != null) {
            try {
                cameraContainer.start(cameraSource);
            } catch (IOException ie) {
                Logger.debug( TAG, "Unable to start camera source.", ie);
                cameraSource.release();
                cameraSource = null;
                Crashlytics.logException( ie );
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping turns the torch off as well, so the flag and icon are reset to match.
        cameraContainer.stop();

        flashOn = false; // Coloca o ícone do flash em desligado
        flashButton.setImageResource(R.drawable.ic_flash_off_white_48dp);
    }

    @Override
    public void onDestroy() {
        // Frees the camera source. After this, CameraSourcePreview's own reference is null, but
        // this fragment's cameraSource field still holds the released object.
        super.onDestroy();
        cameraContainer.release();
    }

    /*
    //==============================================================================================
    // Injeção de Componentes
    //==============================================================================================
    */

    @Override
    public Object useComponent() {
        // Building the injector requires the activity component; without it this throws.
        FragmentComponent fragmentComponent = getActivityComponent(FragmentComponent.class);
        if (fragmentComponent == null) {
            throw new NullPointerException();
        }
        QrCameraModule qrCameraModule = new QrCameraModule(getActivity());
        Preconditions.checkBuilderRequirement(qrCameraModule, QrCameraModule.class);
        Preconditions.checkBuilderRequirement(fragmentComponent, FragmentComponent.class);
        return new DaggerQrCameraInjector(qrCameraModule, fragmentComponent, null);
    }

    @Override
    public void injectComponent(Object component) {
        DaggerQrCameraInjector injector = (DaggerQrCameraInjector) component;
        ClickActionFactory factory = ((AppComponentImpl) ((FragmentComponentImpl) injector.fragmentComponent).appComponent).getSettings();
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = factory;
        QrCameraModule module = injector.qrCameraModule;
        ActionDispatcher dispatcher = ((FragmentComponentImpl) injector.fragmentComponent).actionDispatcher();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        OkHttpClient client = ((AppComponentImpl) ((FragmentComponentImpl) injector.fragmentComponent).appComponent).getAuthClient();
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
        CognitoUploader loader = module.provideQrDataLoader(dispatcher, client);
        Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
        qrDataLoader = loader;
        ActionDispatcher tagDispatcher = ((FragmentComponentImpl) injector.fragmentComponent).actionDispatcher();
        Preconditions.checkNotNull(tagDispatcher, "Cannot return null from a non-@Nullable component method");
        tagStore = tagDispatcher;
        EventTracker tracker = ((FragmentComponentImpl) injector.fragmentComponent).eventTracker();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        eventTracker = tracker;
        // activity comes from the module that was built with d() in useComponent.
        Activity moduleActivity = injector.qrCameraModule.activity;
        Preconditions.checkNotNull(moduleActivity, "Cannot return null from a non-@Nullable @Provides method");
        activity = moduleActivity;
        Gson componentGson = ((AppComponentImpl) ((FragmentComponentImpl) injector.fragmentComponent).appComponent).getClock();
        Preconditions.checkNotNull(componentGson, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(componentGson, "Cannot return null from a non-@Nullable component method");
        gson = componentGson;
    }
}
